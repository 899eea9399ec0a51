/*
 * Shows a two-column product grid that can be narrowed by category and by search text, with a
 * floating cart button that summarizes the cart. On view creation it builds both adapters, then
 * gets a TransactionViewModel through TransactionFactory, observes its product, category and cart
 * view states, and starts the first load of each. Product and category states feed their adapters.
 * The cart state recomputes totalAmount, which the scroll listener and the cart button read to
 * decide button visibility, the grid's bottom padding and whether checkout may open. Choosing a
 * category or pulling to refresh reloads products with the current kategori, while typed text only
 * filters the adapter's list.
 */
package com.application.gatindo.ui.newtransaction

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.gatindo.R
import com.application.gatindo.adapter.CartProductAdapter
import com.application.gatindo.adapter.CategoryAdapter
import com.application.gatindo.api.model.ProductRequest
import com.application.gatindo.database.AppPreference
import com.application.gatindo.databinding.FragmentTransactionBinding
import com.application.gatindo.factory.TransactionFactory
import com.application.gatindo.listener.CartListener
import com.application.gatindo.listener.CategoryListener
import com.application.gatindo.model.CartItem
import com.application.gatindo.model.Category
import com.application.gatindo.model.Product
import com.application.gatindo.repository.CartRepository
import com.application.gatindo.repository.CategoryRepository
import com.application.gatindo.repository.CustomerRepository
import com.application.gatindo.repository.OrderRepository
import com.application.gatindo.repository.PaymentMethodRepository
import com.application.gatindo.repository.ProductRepository
import com.application.gatindo.utils.ExtensionFunction.toSpanned
import com.application.gatindo.utils.GeneralUtil
import com.application.gatindo.utils.viewBinding
import com.application.gatindo.utils.ViewUtil
import com.application.gatindo.viewmodel.TransactionViewModel
import com.application.gatindo.viewstate.CartViewState
import com.application.gatindo.viewstate.CategoryViewState
import com.application.gatindo.viewstate.ProductViewState

/**
 * The fragment is its own cart, category and text listener, and is handed to both adapters and to
 * the search field.
 */
class TransactionFragment : Fragment(R.layout.fragment_transaction), CartListener,
    CategoryListener, TextWatcher {

    private val binding by viewBinding(FragmentTransactionBinding::bind)

    private lateinit var transactionViewModel: TransactionViewModel

    /**
     * Cart total, where each line is quantity times harga_jual truncated to Int. It is set only in
     * updateCart; zero is treated as an empty cart everywhere else.
     */
    var totalAmount = 0

    private val appPreference: AppPreference by lazy {
        AppPreference(requireContext())
    }

    private lateinit var productAdapter: CartProductAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    /**
     * Category id sent with every ProductRequest; null, the starting value, asks for products
     * without a category restriction.
     */
    private var kategori: Int? = null
    private var dijual: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters must exist before the observers below, because the state handlers use the
        // lateinit adapter fields.
        initializeProduct()
        initializeCategory()
        val factory = TransactionFactory(
            ProductRepository.instance,
            CategoryRepository.instance,
            CartRepository.instance,
            PaymentMethodRepository.instance,
            OrderRepository.instance,
            CustomerRepository.instance
        )
        // Keyed to this fragment, so the view model and its view states outlive configuration
        // changes of the fragment.
        val viewModel = ViewModelProvider(this, factory)[TransactionViewModel::class.java]

        viewModel.getProductViewState().observe(viewLifecycleOwner, this::productHandleState)
        binding.srlProduct.setOnRefreshListener {
            viewModel.getProduct(ProductRequest(kategori))
        }
        // On a fresh fragment kategori is still null, so the first request is unfiltered.
        viewModel.getProduct(ProductRequest(kategori))

        viewModel.getCategoryViewState().observe(viewLifecycleOwner, this::categoryHandleState)
        viewModel.getCategory()

        viewModel.getCartViewState().observe(viewLifecycleOwner, this::cartHandleState)
        viewModel.getCart()

        // addCart, removeCart and onSelectCategory use this lateinit field, so they rely on
        // onViewCreated having run.
        transactionViewModel = viewModel

        // Leaves room for the cart button below the last row while the cart has items
        binding.rvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) being false means the list is at its bottom. For example,
                // scrolling down to the end while totalAmount is 15000 adds 64dp of padding, so
                // the last row is not left under fabCart.
                if (!recyclerView.canScrollVertically(1) && dy > 0 && totalAmount > 0) {
                    binding.rvProduct.setPadding(
                        0, 0, 0,
                        GeneralUtil.dpToPx(resources.displayMetrics.density, 64)
                    )
                } else if (!recyclerView.canScrollVertically(-1) && dy < 0) {
                    binding.rvProduct.setPadding(0, 0, 0, 0);
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // While the user drags, the button hides and the padding is dropped. When dragging
                // ends, the button returns only if the cart total is positive, and the padding
                // returns only if the button is shown.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.fabCart.hide()
                    binding.rvProduct.setPadding(0, 0, 0, 0);
                } else {
                    if (totalAmount > 0) {
                        binding.fabCart.show()
                    } else {
                        binding.fabCart.hide()
                    }
                    if (binding.fabCart.isShown) {
                        binding.rvProduct.setPadding(
                            0, 0, 0,
                            GeneralUtil.dpToPx(resources.displayMetrics.density, 64)
                        )
                    }
                }
            }

        })

        binding.etSearchProduct.hint = "Cari by nama atau harga"
        binding.etSearchProduct.addTextChangedListener(this)

        binding.fabCart.setOnClickListener {
            // With totalAmount 0 a toast replaces the navigation to checkout.
            if (totalAmount <= 0) {
                ViewUtil.showToast(requireContext(), "Silahkan tambah barang")
            } else {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_nav_transaction_to_checkoutFragment)
            }
        }

    }

    private fun initializeProduct() {
        productAdapter = CartProductAdapter(this)
        binding.rvProduct.adapter = productAdapter

        binding.rvProduct.layoutManager = GridLayoutManager(context, 2)
        binding.rvProduct.setHasFixedSize(true)
    }

    private fun initializeCategory() {
        categoryAdapter = CategoryAdapter(this)
        categoryAdapter.setLayout(false)

        binding.rvCategory.overScrollMode = View.OVER_SCROLL_NEVER
        binding.rvCategory.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategory.adapter = categoryAdapter
    }

    private fun productHandleState(viewState: ProductViewState?) {
        // One state can hold loading, data and error at once, and each part is applied on its own.
        viewState?.let {
            toggleLoadingProduct(it.loading)
            it.data?.let { data ->
                showDataProduct(data)
            }
            it.error?.let { message ->
                showErrorProduct(message)
            }
        }
    }

    private fun showDataProduct(data: List<Product>) {
        // Clearing the field notifies this TextWatcher with empty text, which resets the adapter's
        // filter for the new list.
        binding.etSearchProduct.text.clear()

        productAdapter.updateData(data)
        // An empty result swaps the grid for the empty-list placeholder.
        if (data.isEmpty()) {
            binding.rvProduct.visibility = View.GONE
            binding.llEmptyProduct.visibility = View.VISIBLE
        } else {
            binding.rvProduct.visibility = View.VISIBLE
            binding.llEmptyProduct.visibility = View.GONE
        }
    }

    private fun showErrorProduct(message: String) {
        // The placeholder is left as it is; the next non-empty data state makes the grid visible
        // again.
        binding.rvProduct.visibility = View.GONE
        ViewUtil.showToast(requireContext(), message)
    }

    private fun toggleLoadingProduct(loading: Boolean) {
        binding.srlProduct.isRefreshing = loading
    }

    private fun categoryHandleState(viewState: CategoryViewState?) {
        viewState?.let {
            it.data?.let { data ->
                showDataCategory(data)
            }
            it.error?.let { message ->
                showErrorCategory(message)
            }
        }
    }

    private fun showDataCategory(data: List<Category>) {
        categoryAdapter.updateData(data)
    }

    private fun showErrorCategory(message: String) {
        binding.rvCategory.visibility = View.GONE
        ViewUtil.showToast(requireContext(), message)
    }

    private fun cartHandleState(viewState: CartViewState?) {
        viewState?.let {
            it.data?.let { data ->
                updateCart(data)
            }
        }
    }

    private fun updateCart(data: List<CartItem>) {
        // An empty cart also drops the bottom padding, since there is no button to leave room for.
        if (data.isNotEmpty()) {
            binding.fabCart.show()
        } else {
            binding.fabCart.hide()
            binding.rvProduct.setPadding(0, 0, 0, 0);
        }
        // The total is reset first, so repeated cart states do not add up. For example, lines of 2
        // × 12500 and 1 × 3000 give totalAmount 28000 and totalItem 3.
        totalAmount = 0
        data.forEach {
            totalAmount += (it.quantity * it.product.harga_jual).toInt()
        }
        var totalItem = 0
        data.forEach {
            totalItem += it.quantity
        }
        // The HTML strong tag is rendered through toSpanned, so only the formatted amount appears
        // bold on the button.
        val label = "${totalItem} item <strong>(${
            GeneralUtil.parseDecimalThousand("$totalAmount")
        })</strong>"
        binding.fabCart.text = label.toSpanned()
        // The adapter also receives the cart list, alongside the product list it already holds.
        productAdapter.updateCart(data)
    }

    override fun addCart(cart: CartItem) {
        // The change is not applied here; the updated cart arrives back through cartHandleState.
        transactionViewModel.addItemCart(cart)
    }

    override fun removeCart(cart: CartItem) {
        transactionViewModel.removeItemCart(cart)
    }

    override fun onSelectCategory(data: Category) {
        // A category with id 0 maps to null, so choosing it requests products of all categories.
        kategori = if (data.id == 0) null else data.id
        transactionViewModel.getProduct(ProductRequest(kategori))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Filtering runs on the adapter's own list without a new request; if filter is null, the
        // text has no effect.
        productAdapter.filter?.filter(s)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
