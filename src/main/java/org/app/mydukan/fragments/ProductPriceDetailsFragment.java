/*
 * Shows one product's name, image, status tag and DP, MOP and MRP prices inside a
 * SpecificationActivity host, with a banner ad for users who are not subscribed. onCreateView
 * inflates and keeps the root view, and onActivityCreated then binds every view from it, so the
 * two must run in that order. onActivityCreated reads productId and imageUrl from the host and a
 * price group id from preferences. It renders a Product passed in the "model" argument, or else
 * requests the product through fetchProductDetails, whose success callback hands the first
 * returned product to showProduct.
 */
package org.app.mydukan.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.ProductParams;
import org.app.mydukan.model.ProductPrices;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ProductPriceDetailsFragment extends BaseFragment {

    /**
     * Price values written by showProduct, either as "₹ " plus the price string or as "-" when the
     * price is missing or "0".
     */
    TextView dpPriceText;
    TextView mopPriceText;
    TextView mrpPriceText;

    TextView paramText;
    ImageView productImage;
    TextView nameText;
    TextView brandText;
    /**
     * Price variant list of the last product passed to showProduct; it keeps its previous value
     * when that product has no price list.
     */
    List<ProductPrices> variants;
    View rootView;
    LinearLayout layoutNoData;
    LinearLayout layoutAdmob;

    /**
     * Rows around the three prices; showProduct hides a row when its price is missing, and nothing
     * in this class makes a hidden row visible again.
     */
    LinearLayout layoutDp;
    LinearLayout layoutMop;
    LinearLayout layoutMrp;

    /**
     * Copied from the host activity in onActivityCreated; showProduct overwrites imageUrl with the
     * product's own image when that is not blank, so the host value only serves as a fallback.
     */
    public String productId;
    public String imageUrl;


    /**
     * Set only by the network fetch; the argument product in onActivityCreated is a separate local
     * variable.
     */
    Product product = null;
    /**
     * Price group id read from the "groupId_ALLPRICEGRPS" preference and sent with the detail
     * request; an empty string when the preference is absent.
     */
    String groupId = "";
    String spareText1 = "";
    String spareText2 = "";
    String spareText3 = "";

    public ProductPriceDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Each display section checks for null on its own, so a product with only some fields set
     * fills those views and leaves the rest as they were. In the price section every price entry
     * with a non-empty group price list overwrites all three views from its first group price, so
     * the last such entry wins. For example, entries A with dp "100" and B with dp "0" end with dp
     * showing "-" and its row hidden.
     */
    private void showProduct(Product product) {

        if (product != null && product.getProductPrice() != null) {
            variants = product.getProductPrice();
        }

        if (product != null && !DateUtils.isBlank(product.getPrimaryName())) {
            nameText.setText(product.getPrimaryName());
        }

        if (product != null && !DateUtils.isBlank(product.getProductBrand())) {
        }

        if (product != null) {
            // A blank product image keeps the URL taken from the host. Glide shows ic_mobile while
            // loading and fits the image into 800 by 400, and a load exception is printed and
            // logged rather than thrown.
            if (!DateUtils.isBlank(product.getImg())) {
                imageUrl = product.getImg();
            }
            try {
                Glide.with(getActivity())
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_mobile)
                        .override(800, 400)
                        .fitCenter()
                        .into(productImage);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError(e.getMessage());
            }
        } else {
            // With no product at all, the placeholder drawable is set directly, without going
            // through Glide.
            productImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mobile));
        }
        // Only the first params entry counts, and the flags are checked in the order Coming Soon,
        // Fast Moving, New Launch, so a product flagged both coming soon and new launch shows
        // "Coming Soon". With no params the tag view's visibility is left unchanged.
        if (product != null && product.getParams() != null &&
                product.getParams().size() > 0 && product.getParams().get(0) != null) {
            ProductParams params = product.getParams().get(0);
            if (params.getComingSoon()) {
                paramText.setText("Coming Soon");
                paramText.setVisibility(View.VISIBLE);
            } else if (params.getFastMoving()) {
                paramText.setText("Fast Moving");
                paramText.setVisibility(View.VISIBLE);
            } else if (params.getNewLaunch()) {
                paramText.setText("New Launch");
                paramText.setVisibility(View.VISIBLE);
            } else {
                paramText.setVisibility(View.GONE);
            }
        }

        if (product.getProductPrice() != null && product.getProductPrice().size() > 0) {
            for (int i = 0; i < product.getProductPrice().size(); i++) {
                if (product.getProductPrice().get(i).getGroupPrice() != null && product.getProductPrice().get(i).getGroupPrice().size() > 0) {
                    // A price string equal to "0" counts the same as a null price.
                    if (product.getProductPrice().get(i).getGroupPrice().get(0).getDpPrice() != null &&
                            !product.getProductPrice().get(i).getGroupPrice().get(0).getDpPrice().equalsIgnoreCase("0")) {
                        dpPriceText.setText("\u20b9 " + product.getProductPrice().get(i).getGroupPrice().get(0).getDpPrice());
                    } else {
                        dpPriceText.setText("-");
                        layoutDp.setVisibility(View.GONE);
                    }

                    if (product.getProductPrice().get(i).getGroupPrice().get(0).getMopPrice() != null &&
                            !product.getProductPrice().get(i).getGroupPrice().get(0).getMopPrice().equalsIgnoreCase("0")) {
                        mopPriceText.setText("\u20b9 " + product.getProductPrice().get(i).getGroupPrice().get(0).getMopPrice());
                    } else {
                        mopPriceText.setText("-");
                        layoutMop.setVisibility(View.GONE);
                    }

                    if (product.getProductPrice().get(i).getGroupPrice().get(0).getMrpPrice() != null &&
                            !product.getProductPrice().get(i).getGroupPrice().get(0).getMrpPrice().equalsIgnoreCase("0")) {
                        mrpPriceText.setText("\u20b9 " + product.getProductPrice().get(i).getGroupPrice().get(0).getMrpPrice());
                    } else {
                        mrpPriceText.setText("-");
                        layoutMrp.setVisibility(View.GONE);
                    }

                }
            }
        }

    }

    /**
     * Only inflates and keeps the root view; all view lookups happen later in onActivityCreated.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_product_price_details, container, false);
        return rootView;
    }

    /**
     * Uses the cached API with the "loginToken" preference. Only a successful response with at
     * least one product hides the no-data layout and returns early; a successful response with no
     * products, a failed response and a network error all end with the no-data layout visible.
     */
    public void fetchProductDetails(String productId, String groupId) {
        if (NetworkUtils.isOnline(getActivity())) {

            Call<ProductListResponse> call = RetrofitClient.getCachedApi(getContext()).getProductDetails(PreferenceUtils.getString2(getActivity(), "loginToken", ""), productId, groupId);
            call.enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                @Override

                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                    ProductListResponse listResponse = response.body();
                    if (success) {
                        if (listResponse != null && listResponse.getProducts() != null && listResponse.getProducts().size() > 0) {
                            layoutNoData.setVisibility(View.GONE);
                            product = new Product();
                            product = listResponse.getProducts().get(0);
                            showProduct(product);
                            return;
                        }
                    } else {
                        // The server's message is toasted when a body exists, otherwise an empty
                        // string.
                        DialogUtils.showToast(getActivity(), listResponse != null ? listResponse.getMessage() : "");
                        if (listResponse != null && "Invalid Token".equalsIgnoreCase(listResponse.getMessage())) {
                        }
                    }
                    layoutNoData.setVisibility(View.VISIBLE);
                }

                @Override
                public void handleError(boolean success, String message) {
                    // Error path: toast the message, show the no-data layout and log the message.
                    DialogUtils.showToast(getActivity(), message);
                    if (message != null && message.equalsIgnoreCase("Invalid Token")) {
                    }
                    layoutNoData.setVisibility(View.VISIBLE);
                    LogUtils.logError(message);
                }
            });
        } else {
            // Offline: only a toast is shown, and the no-data layout is not changed.
            DialogUtils.showToast(getActivity());
        }
    }

    /**
     * The whole setup sits inside one catch of Throwable. Any failure, such as a host that is not
     * a SpecificationActivity, is printed and logged, and every step after it is skipped.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            productId = ((SpecificationActivity) getActivity()).productId;
            imageUrl = ((SpecificationActivity) getActivity()).imageUrl;

            groupId = PreferenceUtils.getString2(getActivity(), "groupId_ALLPRICEGRPS", "");

            dpPriceText = (TextView) rootView.findViewById(R.id.tv_Price_DP);
            mopPriceText = (TextView) rootView.findViewById(R.id.tv_Price_MOP);
            mrpPriceText = (TextView) rootView.findViewById(R.id.tv_Price_MRP);
            productImage = (ImageView) rootView.findViewById(R.id.img_product);
            nameText = (TextView) rootView.findViewById(R.id.tv_Product_Name);
            brandText = (TextView) rootView.findViewById(R.id.tv_Product_Brand);
            layoutNoData = (LinearLayout) rootView.findViewById(R.id.layout_Nodata);
            layoutAdmob = (LinearLayout) rootView.findViewById(R.id.layout_admob);
            paramText = (TextView) rootView.findViewById(R.id.tv_ProductParam);
            layoutDp = (LinearLayout) rootView.findViewById(R.id.layout_DP);
            layoutMop = (LinearLayout) rootView.findViewById(R.id.layout_MOP);
            layoutMrp = (LinearLayout) rootView.findViewById(R.id.layout_MRP);

            // A product passed in the arguments wins and no request is made. The fetch runs only
            // when there is none and productId is not blank; with neither, no product data is
            // shown.
            Product product = null;
            if (getArguments() != null) {
                product = getArguments().getParcelable("model");
            }

            if (product != null) {
                showProduct(product);
            } else {
                if (!DateUtils.isBlank(productId)) {
                    fetchProductDetails(productId, groupId);
                }
            }

            try {
                // Ads load only when the "ISSUBSCRIBED" preference is false or absent; an ad setup
                // failure is caught here so it does not reach the outer handler.
                if (!PreferenceUtils.getBoolean2(getActivity(), "ISSUBSCRIBED", false)) {
                    layoutAdmob.setVisibility(View.VISIBLE);
                    MobileAds.initialize(getActivity(), getString(R.string.app_admob_id));

                    AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                } else {
                    layoutAdmob.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }
}
