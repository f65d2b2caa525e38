/*
 * Shows two products side by side: each side's details are fetched over the network, then its
 * image, name, prices and per-store price rows are filled in, and spec rows are built for the keys
 * both products share. onActivityCreated loads the host activity's product on the left, may open a
 * product search for the right side once, and wires the two selectors and the swap button. A
 * search result comes back through onActivityResult, which calls fetchProduct per side; the fetch
 * callback stores the product in leftProduct or rightProduct and renders it with showProduct. The
 * left render builds leftSpecs and the right render reads it, so spec rows appear only once the
 * left side has been rendered. The host must be a SpecificationActivity, since its fields are read
 * through casts.
 */
package org.app.mydukan.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.app.mydukan.R;
import org.app.mydukan.activites.SearchActivity;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentComparisonBinding;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.ProductAttribute;
import org.app.mydukan.model.SpecHeader;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Reads productId, rowCount, products and binding from the host through casts to
 * SpecificationActivity, and writes rowCount.
 */
public class ComparisonFragment extends BaseFragment {

    /**
     * The same code starts the search activity and filters its results; the parameter of
     * onActivityResult shadows this field, hence the qualified name there.
     */
    public static int requestCode = 1;
    /**
     * Holds the product shown on the right; set to a new Product in onActivityCreated and replaced
     * with the first product of a successful fetch for that side.
     */
    Product rightProduct = null;
    /**
     * Same as rightProduct, for the left side; both are read by openSearch and by the swap button.
     */
    Product leftProduct = null;

    /**
     * Read from preferences under "groupId_ALLPRICEGRPS" in onActivityCreated and sent with every
     * details request.
     */
    String groupId = "";
    String spareText = "";
    String spareText2 = "";
    String spareText3 = "";

    /**
     * Holds the flattened specs of the left product shown most recently. It is null when that left
     * product has no details. In that case no spec rows are built.
     */
    private HashMap<String, String> leftSpecs;

    /**
     * Set in onCreateView; onActivityResult falls back to binding the activity's content view if
     * it is still null.
     */
    FragmentComparisonBinding binding;

    /**
     * attachToRoot is false because the fragment's root view is attached by the fragment manager,
     * not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comparison, container, false);
        return binding.getRoot();

    }

    /**
     * resultCode is not consulted, so any returned intent carrying this request code is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ComparisonFragment.requestCode && data != null) {


            try {

                if (binding == null)
                    binding = DataBindingUtil.setContentView(getActivity(), R.layout.fragment_comparison);

                // A missing extra leaves this null, so equalsIgnoreCase below throws and the catch
                // shows the generic toast.
                String leftProduct = data.getStringExtra("left_product");
                String rightProduct = data.getStringExtra("right_product");

                // An empty left id falls back to the host's product. Example: left_product "" and
                // right_product "p2" refetch the host product on the left and fetch p2 on the
                // right.
                if (leftProduct.equalsIgnoreCase(""))
                    leftProduct = ((SpecificationActivity) getActivity()).productId;

                // Both fetches are asynchronous, so the right response may be handled before the
                // left one. The right side is shown again when the left response is handled.
                fetchProduct(leftProduct, "left");

                // An empty right id skips the right fetch, so the current right product stays on
                // screen.
                if (!rightProduct.equalsIgnoreCase(""))
                    fetchProduct(rightProduct, "right");

            } catch (Exception ex) {

                DialogUtils.showToast(getActivity(), "Sorry something went wrong");
            }
        }
    }

    /**
     * position is "left" or "right" and selects which field and views the response fills. Nothing
     * is fetched without a network connection, and only the first product of a response is used.
     */
    public void fetchProduct(String productId, final String position) {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The login token comes from preferences, defaulting to an empty string, and groupId
            // must already be loaded.
            RetrofitClient.getCachedApi(getContext()).getProductDetails(PreferenceUtils.getString2(getActivity(), "loginToken", ""), productId, groupId)
                    .enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String message) {
                    ProductListResponse searchResponse = response.body();
                    if (isSuccess) {

                        if (searchResponse != null) {

                            // A successful response with no products changes nothing on screen.
                            if (searchResponse.getProducts() != null && searchResponse.getProducts().size() > 0) {

                                if (position.equalsIgnoreCase("right")) {

                                    rightProduct = new Product();
                                    rightProduct = searchResponse.getProducts().get(0);
                                    showProduct(rightProduct, position);
                                } else {

                                    leftProduct = new Product();
                                    leftProduct = searchResponse.getProducts().get(0);
                                    showProduct(leftProduct, position);
                                    // The right render reads leftSpecs, which this left render has
                                    // just rebuilt, so drawing the right side again creates its
                                    // spec rows against the new left product.
                                    if (rightProduct != null && !DateUtils.isBlank(rightProduct.getProductId())) {
                                        showProduct(rightProduct, "right");
                                    }
                                }
                            }
                        }
                    } else {
                        // On a failed response the server message is shown, or an empty toast when
                        // there is no body.
                        DialogUtils.showToast(getActivity(), searchResponse != null ? searchResponse.getMessage() : "");
                        // The match is case-insensitive, so "invalid token" also triggers
                        // handleInvalidToken.
                        if(searchResponse != null && searchResponse.getMessage().equalsIgnoreCase("Invalid Token")){
                            handleInvalidToken();
                        }

                    }
                }

                @Override
                public void handleError(boolean isError, String errorMessage) {
                    // Transport errors show their message and get the same invalid-token check as
                    // failed responses.
                    DialogUtils.showToast(getActivity(), errorMessage);
                    if(errorMessage.equalsIgnoreCase("Invalid Token")){
                        handleInvalidToken();
                    }
                }
            });
        } else {
            // Without a connection no request is sent and the views keep whatever they showed
            // before.
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Flattens every spec header's attributes into one key to value map; headers with null specs
     * are skipped and callers must pass a product whose details are non-null. A key in several
     * headers keeps the last value put: headers [Display {Size: 6.1}, Body {Size: 150g}] give
     * {Size: 150g}.
     */
    private HashMap<String, String> buildSpecMap(Product product) {
        HashMap<String, String> leftProductSpecHashMap = new HashMap<>();
        for (int i = 0; i < product.getDetails().size(); i++) {

            SpecHeader specHeader = product.getDetails().get(i);
            if (specHeader.getSpecs() != null) {

                for (int j = 0; j < specHeader.getSpecs().size(); j++) {
                    ProductAttribute productAttribute = specHeader.getSpecs().get(j);
                    leftProductSpecHashMap.put(productAttribute.getKey(), productAttribute.getValue());
                }
            }
        }

        return leftProductSpecHashMap;
    }

    /**
     * Renders one side chosen by position; the whole body sits in a try, so an exception stops
     * rendering partway and is only printed.
     */
    public void showProduct(Product product, String position) {

        try {

            System.out.println("Name: " + product.getPrimaryName());

            if (position.equalsIgnoreCase("left")) {

                if (product.getImg() != null) {
                    // Glide scales the image to 40 by 70 pixels for the left slot.
                    Glide.with(getActivity()).load(product.getImg()).override(40, 70).into(binding.leftProductImage);
                } else {
                    // Without an image URL the left slot shows the bundled mobile icon.
                    binding.leftProductImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mobile_icon));
                }


                if (product.getPrimaryName() != null) {
                    binding.leftProductName.setText(" " + product.getPrimaryName());
                    binding.leftProductName.setText("" + product.getPrimaryName());
                } else {
                    binding.leftProductName.setText("");
                }

                // leftSpecs is reset for every left render, before prices, so a left product
                // without details clears the spec data the right side compares against.
                leftSpecs = product.getDetails() != null ? buildSpecMap(product) : null;

                // With no price entries the price fields and store rows keep their previous
                // contents.
                if (product.getProductPrice() == null || product.getProductPrice().size() <= 0) {
                } else {  //  Price

                    // The store rows container is cleared once, before the loop, so rows from all
                    // price entries accumulate.
                    binding.leftStorePrices.removeAllViews();
                    // Each entry with group prices overwrites the three price fields, so the last
                    // such entry wins; with two entries, the second one's prices are shown.
                    for (int k = 0; k < product.getProductPrice().size(); k++) {

                        if (product.getProductPrice().get(k).getGroupPrice() != null && product.getProductPrice().get(k).getGroupPrice().size() > 0) {

                            // A null price or the string "0" is shown as empty text; any other
                            // value gets a rupee prefix, so "12999" reads "₹ 12999".
                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice().equalsIgnoreCase("0")) {
                                binding.leftMainPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice());
                            } else {
                                binding.leftMainPrice.setText("");
                            }

                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice().equalsIgnoreCase("0")) {
                                binding.leftUserPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice());
                            } else {
                                binding.leftUserPrice.setText("");
                            }

                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice().equalsIgnoreCase("0")) {
                                binding.leftGroupPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice());
                            } else {
                                binding.leftGroupPrice.setText("");
                            }
                        }

                        //  Store Prices

                        if (product.getProductPrice().get(k).getStorePrice() != null && product.getProductPrice().get(k).getStorePrice().size() > 0) {
                            // Store rows are appended to the container, which was emptied above.
                            for (int m = 0; m < product.getProductPrice().get(k).getStorePrice().size(); m++) {

                                View storePriceComparisonView = getActivity().getLayoutInflater().inflate(R.layout.store_price_comparison, null);

                                TextView price = (TextView) storePriceComparisonView.findViewById(R.id.dealer_rate);
                                TextView name = (TextView) storePriceComparisonView.findViewById(R.id.dealer_name);
                                price.setText("Rs. " + product.getProductPrice().get(k).getStorePrice().get(m).getRate());
                                name.setText(product.getProductPrice().get(k).getStorePrice().get(m).getDealerName());
                                binding.leftStorePrices.setGravity(Gravity.END);

                                binding.leftStorePrices.addView(storePriceComparisonView);
                                // The store price section becomes visible only when the left
                                // product has at least one store row.
                                binding.storePriceSection.setVisibility(View.VISIBLE);
                            }
                        }

                        //Comparison Code

                        if ((product != null && product.getDetails() != null && product.getDetails().size() > 0)) {

                            if (product != null && product.getDetails() != null && product.getDetails().size() > 0) {
                                leftSpecs = buildSpecMap(product);
                            }
                        }
                    }
                }


            } else if (position.equalsIgnoreCase("right")) {

                // Image loading has its own try, so a Glide failure still lets name, prices and
                // specs render.
                try {

                    if (product.getImg() != null) {

                        // The right slot uses 40 by 60 pixels, unlike the left slot.
                        Glide.with(getActivity()).load(product.getImg()).override(40, 60).into(binding.rightProductImage);
                    } else {
                        binding.rightProductImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mobile_icon));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (product.getPrimaryName() != null) {
                    binding.rightProductName.setText("" + product.getPrimaryName());
                } else {
                    binding.rightProductName.setText("");
                }

                if (product.getProductPrice() == null || product.getProductPrice().size() <= 0) {
                } else {  //  Price

                    binding.rightStorePrices.removeAllViews();
                    // Mirrors the left price loop, writing the right fields; the last entry with
                    // group prices wins.
                    for (int k = 0; k < product.getProductPrice().size(); k++) {

                        if (product.getProductPrice().get(k).getGroupPrice() != null && product.getProductPrice().get(k).getGroupPrice().size() > 0) {

                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice().equalsIgnoreCase("0")) {
                                binding.rightMainPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getMainPrice());
                            } else {
                                binding.rightMainPrice.setText("");
                            }

                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice().equalsIgnoreCase("0")) {
                                binding.rightUserPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getUserPrice());
                            } else {
                                binding.rightUserPrice.setText("");
                            }

                            if (product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice() != null && !product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice().equalsIgnoreCase("0")) {
                                binding.rightGroupPrice.setText("₹ " + product.getProductPrice().get(k).getGroupPrice().get(0).getGroupPrice());
                            } else {
                                binding.rightGroupPrice.setText("");
                            }

                        }

                        //  Store Prices

                        if (product.getProductPrice().get(k).getStorePrice() != null && product.getProductPrice().get(k).getStorePrice().size() > 0) {
                            // Right rows are appended to their own container without touching
                            // gravity or section visibility.
                            for (int m = 0; m < product.getProductPrice().get(k).getStorePrice().size(); m++) {

                                View storePriceComparisonView = getActivity().getLayoutInflater().inflate(R.layout.store_price_comparison, null);

                                TextView price = (TextView) storePriceComparisonView.findViewById(R.id.dealer_rate);
                                TextView name = (TextView) storePriceComparisonView.findViewById(R.id.dealer_name);
                                price.setText("Rs. " + product.getProductPrice().get(k).getStorePrice().get(m).getRate());
                                name.setText(product.getProductPrice().get(k).getStorePrice().get(m).getDealerName());

                                binding.rightStorePrices.addView(storePriceComparisonView);
                            }
                        }
                    }
                }


                //Comparison Code

                if ((product != null && product.getDetails() != null && product.getDetails().size() > 0)) {

                    if (product != null && product.getDetails() != null && product.getDetails().size() > 0) {
                        // Spec rows are always driven by the right product's keys and matched
                        // against leftSpecs.
                        HashMap<String, String> rightSideSpec = buildSpecMap(product);
                        if (rightSideSpec != null && rightSideSpec.size() > 0) {
                            // Existing rows are cleared only when the right map is non-empty;
                            // otherwise the previous rows stay.
                            binding.specsContainer.removeAllViews();
                            Iterator myVeryOwnIterator = rightSideSpec.keySet().iterator();
                            // HashMap key order is unspecified, so row order can vary. Only keys
                            // present on both sides become rows: right {RAM: 4GB, OS: X} and left
                            // {RAM: 3GB} give one row, RAM with 3GB and 4GB.
                            while (myVeryOwnIterator.hasNext()) {
                                String key = (String) myVeryOwnIterator.next();
                                String value = rightSideSpec.get(key);
                                if (leftSpecs != null && leftSpecs.containsKey(key)) {
                                    // Each row shows the key, then the left value and the right
                                    // value. Rows are appended to specsContainer, emptied above.
                                    View specsComparisonView = getLayoutInflater().inflate(R.layout.inflate_compare_spec, null);
                                    TextView view = (TextView) specsComparisonView.findViewById(R.id.header_id);
                                    view.setText(key);
                                    TextView viewRight = (TextView) specsComparisonView.findViewById(R.id.right_release_date);
                                    viewRight.setText(value);
                                    TextView viewLeft = (TextView) specsComparisonView.findViewById(R.id.left_release_date);
                                    viewLeft.setText(leftSpecs.get(key));
                                    binding.specsContainer.addView(specsComparisonView);
                                }
                            }
                        }
                    }
                }


                // The right name is replaced by brand, a space and the primary name: brand "Acme"
                // and name "X1" give "Acme X1", and a null brand gives " X1". The left name never
                // carries the brand.
                if (product != null) {

                    if (product.getPrimaryName() != null) {

                        String brandName = "";
                        if (product.getBrandName() == null) {

                            brandName = "";
                        } else {

                            brandName = product.getBrandName();
                        }
                        brandName = brandName + " " + product.getPrimaryName();
                        binding.rightProductName.setText(brandName);
                    }

                    if (product.getProductPrice() != null && product.getProductPrice().size() > 0) {

                    }

                    if (product.getDetails() != null && product.getDetails().size() > 0) {

                    }
                }
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Opens the search screen for one side. It passes a reference product (id and name), the side,
     * and the host's product list, and the pick comes back through onActivityResult.
     */
    public void openSearch(String position){

        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        searchIntent.putExtra("page", "comparison");

        // rowCount 0 marks the first search, which onActivityCreated opens before setting it to 1,
        // so that search is seeded with the host's product.
        if (((SpecificationActivity) getActivity()).rowCount == 0) {

            searchIntent.putExtra("productId", ((SpecificationActivity) getActivity()).productId);
            searchIntent.putExtra("name", ((SpecificationActivity) getActivity()).binding.productName.getText());

        } else {

            // Picking the left side seeds the search with the right product when it has both id
            // and name, else the left one, else the host's product.
            if (position.equalsIgnoreCase("left")) {         // product available gimme from here

                // These dereferences rely on both fields having been set in onActivityCreated.
                if (rightProduct.getProductId() != null && rightProduct.getPrimaryName() != null) {

                    searchIntent.putExtra("productId", rightProduct.getProductId());
                    searchIntent.putExtra("name", rightProduct.getPrimaryName());

                } else if (leftProduct.getProductId() != null && leftProduct.getPrimaryName() != null) {

                    searchIntent.putExtra("productId", leftProduct.getProductId());
                    searchIntent.putExtra("name", leftProduct.getPrimaryName());
                } else {

                    searchIntent.putExtra("productId", ((SpecificationActivity) getActivity()).productId);
                    searchIntent.putExtra("name", ((SpecificationActivity) getActivity()).binding.productName.getText());
                }
            } else if (position.equalsIgnoreCase("right")) {         // product available gimme from here

                // Picking the right side prefers the left product as the reference, mirroring the
                // branch above.
                if (leftProduct.getProductId() != null && leftProduct.getPrimaryName() != null) {

                    searchIntent.putExtra("productId", leftProduct.getProductId());
                    searchIntent.putExtra("name", leftProduct.getPrimaryName());
                } else if (rightProduct.getProductId() != null && rightProduct.getPrimaryName() != null) {

                    searchIntent.putExtra("productId", rightProduct.getProductId());
                    searchIntent.putExtra("name", rightProduct.getPrimaryName());
                } else {

                    searchIntent.putExtra("productId", ((SpecificationActivity) getActivity()).productId);
                    searchIntent.putExtra("name", ((SpecificationActivity) getActivity()).binding.productName.getText());
                }
            }
        }

        searchIntent.putExtra("position", position);
        // The cast requires the host's list to be an ArrayList whose elements are Parcelable.
        searchIntent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) ((SpecificationActivity) getActivity()).products);
        // Started from the fragment so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(searchIntent, ComparisonFragment.requestCode);
    }

    /**
     * Order matters: placeholders and groupId are set before any fetch or search, the first-run
     * search opens before rowCount becomes 1, then the host product loads on the left and the
     * buttons are wired.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);

            // Placeholders let openSearch and the swap button read product ids before any fetch
            // completes.
            rightProduct = new Product();
            leftProduct = new Product();

            // Must precede fetchProduct, whose request reads groupId.
            groupId = PreferenceUtils.getString2(getActivity(), "groupId_ALLPRICEGRPS", "");

            // Only the first creation opens the right-side search; setting rowCount to 1 stops a
            // later recreation from opening it again.
            if (((SpecificationActivity) getActivity()).rowCount == 0) {

                openSearch("right");
                ((SpecificationActivity) getActivity()).rowCount = 1;
            }

            // The left side always starts with the host activity's product.
            fetchProduct(((SpecificationActivity) getActivity()).productId, "left");


            binding.leftSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openSearch("left");
                }
            });


            binding.rightSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openSearch("right");
                }
            });

            // Swaps only when both sides have non-blank ids, then renders left before right so the
            // right spec rows compare against the new leftSpecs.
            binding.swapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (leftProduct != null && !DateUtils.isBlank(leftProduct.getProductId())) {
                        if (rightProduct != null && !DateUtils.isBlank(rightProduct.getProductId())) {
                            Product temp = new Product();
                            temp = leftProduct;
                            leftProduct = rightProduct;
                            rightProduct = temp;

                            showProduct(leftProduct, "left");
                            showProduct(rightProduct, "right");
                        }
                    }
                }
            });


        } catch (Exception ex) {

            // Any failure here, such as a host that is not a SpecificationActivity, is only
            // printed, and listeners set after the failing step stay unwired.
            ex.printStackTrace();
        }
    }
}
