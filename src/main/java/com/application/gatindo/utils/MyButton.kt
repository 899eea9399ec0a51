package com.application.gatindo.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat

/**
 * A button MySwipeHelper draws under a swiped row: a block of color with white text (textSize in
 * px), or the drawable imageResId when it is not 0.
 */
class MyButton(
    private val context: Context,
    private val text: String,
    private val textSize: Int,
    private val imageResId: Int,
    private val color: Int,
    private val listener: MyButtonListener
) {
    /**
     * onDraw alone sets these. A button that was never drawn has no area, so onClick returns false
     * for it.
     */
    private var pos = -1
    private var clickRegion: RectF? = null

    fun onDraw(c: Canvas, rect: RectF, pos: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        c.drawRect(rect, paint)
        if (imageResId == 0) {
            paint.color = Color.WHITE
            paint.textSize = textSize.toFloat()
            paint.textAlign = Paint.Align.CENTER
            // ascent is negative, so this puts the baseline half the glyph height below the center
            // and centers the text vertically.
            val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2
            c.drawText(text, rect.centerX(), baseline, paint)
        } else {
            ContextCompat.getDrawable(context, imageResId)?.run {
                // The drawable keeps its intrinsic size and is centered. It is not scaled to the
                // rect, so a large icon spills past it.
                val left = (rect.centerX() - intrinsicWidth / 2f).toInt()
                val top = (rect.centerY() - intrinsicHeight / 2f).toInt()
                setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
                draw(c)
            }
        }
        clickRegion = rect
        this.pos = pos
    }

    /** Calls the listener when (x, y), in RecyclerView coordinates, is in the last drawn area. */
    fun onClick(x: Float, y: Float): Boolean {
        if (clickRegion?.contains(x, y) != true) return false
        listener.onClick(pos)
        return true
    }
}
