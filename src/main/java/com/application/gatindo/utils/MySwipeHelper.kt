package com.application.gatindo.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Attaches itself to recyclerView: a row swiped left stays open by buttonWidth px per button, with
 * the buttons from instantiateMyButton drawn in the space. Tapping a button calls its listener
 * with the row's adapter position; any tap closes the open row.
 */
abstract class MySwipeHelper(
    context: Context,
    private val recyclerView: RecyclerView,
    private val buttonWidth: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    /**
     * -1 means no row is open. buttonBuffer is keyed by adapter position, and closing a row clears
     * all of it.
     */
    private var swipePosition = -1
    private val buttonBuffer = mutableMapOf<Int, MutableList<MyButton>>()

    private val gestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (swipePosition < 0) return false
                // any stops at the first button whose area holds the tap. The row closes whether
                // or not a button was hit.
                buttonBuffer[swipePosition]?.any { it.onClick(e.x, e.y) }
                recoverSwipedItem()
                return true
            }
        })

    init {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                // Returning false leaves every event to the rows and ItemTouchHelper; the detector
                // only watches.
                return false
            }
        })
    }

    /**
     * Called once per position until the buffer is cleared. If it adds no buttons, the row slides
     * by the plain finger distance.
     */
    abstract fun instantiateMyButton(
        viewHolder: RecyclerView.ViewHolder,
        buffer: MutableList<MyButton>
    )

    /**
     * Drag directions are 0, so ItemTouchHelper never starts a drag that would call this.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.bindingAdapterPosition
        // Swiping a different row closes the open one first, so at most one row is open.
        if (swipePosition != pos) recoverSwipedItem()
        swipePosition = pos
    }

    /** ItemTouchHelper closed the open row itself (dragged back or grabbed): forget its buttons. */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder.bindingAdapterPosition == swipePosition) {
            swipePosition = -1
            buttonBuffer.clear()
        }
    }

    /** Rebinding the row lets ItemTouchHelper drop its swiped state and reset its translation. */
    private fun recoverSwipedItem() {
        val pos = swipePosition
        swipePosition = -1
        buttonBuffer.clear()
        if (pos >= 0) recyclerView.adapter?.notifyItemChanged(pos)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val pos = viewHolder.bindingAdapterPosition
        var translationX = dX
        val itemView = viewHolder.itemView
        if (pos >= 0 && actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val buttons = buttonBuffer.getOrPut(pos) {
                mutableListOf<MyButton>().also { instantiateMyButton(viewHolder, it) }
            }
            if (buttons.isNotEmpty()) {
                // A full swipe (dX = -width) opens the row by exactly the buttons' total width.
                translationX = dX * buttons.size * buttonWidth / itemView.width
                // The buttons split the revealed strip evenly. dX -500 on a 1000 px row with two
                // 200 px buttons gives translationX -200 and 100 px per button.
                val width = -translationX / buttons.size
                var left = itemView.right + translationX
                val top = itemView.top.toFloat()
                val bottom = itemView.bottom.toFloat()
                buttons.forEach {
                    it.onDraw(c, RectF(left, top, left + width, bottom), pos)
                    left += width
                }
            }
        }
        // The scaled value is passed on, so the row moves only as far as its buttons reach.
        super.onChildDraw(
            c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive
        )
    }
}
