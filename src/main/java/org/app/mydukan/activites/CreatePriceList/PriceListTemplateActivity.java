/*
 * Lets a user turn a set of phone models into a price-list post or a request for quotation,
 * optionally with tiered discount schemes, and hands the built request to
 * ConfirmPriceListActivity. The "page" intent extra picks where the data comes from: a CartItem
 * list in the intent, a Post2 passed in, or a post fetched by id. postCall picks a price list (1)
 * or a quotation (any other value). buildTableHeader draws the model table, while buildSchemeRows
 * and addSchemeRow draw scheme rows whose input views are kept in four index-aligned lists, and
 * buildPriceListRequest or buildBidRequest read those views back. Pressing post opens
 * VisibilityDialogFragment, whose callback onVisibilityChanged runs applyShareType; that goes to
 * openConfirmScreen either at once or after a follower or hashtag selection popup.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.FollowListAdapter;
import org.app.mydukan.adapters2.PostConditionAdapter;
import org.app.mydukan.adapters2.SeriesListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityPriceListTemplateBinding2;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.ProductSeries;
import org.app.mydukan.model2.BidPrice;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.DiscountTier;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.OrderStatus;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.PhoneRequest;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostVisibility;
import org.app.mydukan.model2.PriceTier;
import org.app.mydukan.model2.SelectableCondition;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpanUtils;

import retrofit2.Response;

/**
 * Implements the visibility sheet's listener, so the sheet opened by showPostTypeSheet reports the
 * chosen PostType back through onVisibilityChanged. Most state is kept in package-private fields.
 * The public fields and the public methods setFilter, setPostType, setHashtagAt, setFollowerAt,
 * loadUsers, loadHashtags and showSelectionPopup can be called from outside this class.
 */
public class PriceListTemplateActivity extends BaseActivity implements VisibilityDialogFragment.OnVisibilityChangedListener {


    /**
     * Bound view for the layout set in onCreate. Every widget on this screen, including the models
     * table and the schemes table, is reached through it, so it must be set before any builder
     * method runs.
     */
    ActivityPriceListTemplateBinding2 binding;
    /**
     * Outgoing post built for the confirm screen. It is created empty in onCreate, gets its
     * visibility flags from applyShareType and its visibility or hashtags from the selection
     * popup, and buildPriceListRequest fills in the rest and returns this same instance.
     */
    public Post2 priceListRequest;
    /**
     * Post being edited or viewed. It arrives as the postRequest extra on the ConfirmPost page or
     * is assigned from the server in loadPriceList for UserPost and Feeds, and no other code
     * assigns it. The table, filter and scheme code reads its price lists, quotations and schemes
     * whenever page names one of those pages.
     */
    Post2 existingRequest;
    /**
     * Followers offered in the direct-share popup. loadUsers fills it with every verified flag
     * cleared, setFollowerAt copies the flag back per row, and the popup's done button treats a
     * true verified flag as selected.
     */
    public List<UserProfile> followers;
    /**
     * Hashtags shown in the hashtag popup. showSelectionPopup replaces the list, setting null when
     * it shows users; setHashtagAt keeps selection flags in step; buildPriceListRequest reads the
     * selected ones.
     */
    public List<Hashtag> hashtags;
    boolean isSaved = false;
    PostConditionAdapter conditionAdapter;
    /**
     * Condition id sent as the post condition. It starts at 1 and is changed by the four condition
     * buttons or by setPostType.
     */
    Long postCategory = 1L;
    /**
     * Models the user picked, delivered as the postModel extra. Quantity and price are strings, so
     * every total and request line runs Integer.parseInt on them, and a non-numeric value throws
     * NumberFormatException.
     */
    List<CartItem> postModels = new ArrayList<>();
    String title = "";
    /**
     * 1 builds a price list with offers and schemes. Any other value builds a request for
     * quotation and disables the scheme controls. On the EditPost page openConfirmScreen also
     * checks for 2 to send a bid request.
     */
    int postCall = 1;
    /**
     * 0 means no known id. Only a non-zero value is copied into the built post or bid.
     */
    Long postId = 0L;
    /**
     * Condition name paired with postCategory. Only setPostType changes it.
     */
    String postState = "New";
    /**
     * Series chosen through setFilter. "All" makes quantity tiers apply to every model and makes
     * the discounted totals sum every model. Any other value is matched against model names,
     * ignoring case.
     */
    String filterName = "All";
    /**
     * Id sent with filterName in a per-model tier. It is only read when filterName is not "All".
     */
    Long filterId = 1L;
    /**
     * Discount kind from the scheme header spinner. Only "%" and "value", ignoring case, change
     * the totals shown in scheme rows. When tiers are built, "%" fills the percent and every other
     * value, including the spinner's first entry, fills the flat value.
     */
    String discountType = "%";
    String page = "";
    /**
     * 0 builds quantity tiers as PriceTier. 1 builds value tiers as DiscountTier and shows a
     * range-kind spinner in the header. It is set by the two tabs and, on the ConfirmPost page, by
     * which scheme list the post already has.
     */
    int schemeMode = 0;
    /**
     * Label last picked in the range-kind spinner, which is shown only in value mode.
     */
    String rangeType = "";
    /**
     * True while the scheme section is open; the add and remove scheme buttons set it.
     * buildBidRequest and the new-post path of buildPriceListRequest only build tiers while it is
     * true.
     */
    boolean schemesEnabled = false;
    /**
     * Each scheme row appends exactly one view to each of these four lists, in the same order, so
     * index j in all four describes the same row. Code that adds or removes rows must keep the
     * four lists the same length, because the builders index all of them up to the size of
     * discountInputs.
     */
    List<EditText> rangeFromInputs = new ArrayList<>();
    List<EditText> rangeToInputs = new ArrayList<>();
    List<EditText> discountInputs = new ArrayList<>();
    List<TextView> priceAfterViews = new ArrayList<>();
    /**
     * Most recently inflated selection popup content, replaced on every showSelectionPopup call.
     */
    View popupView;
    /**
     * Popup created by showSelectionPopup. When it is showing, onBackPressed closes it and reopens
     * the visibility sheet.
     */
    private PopupWindow followersPopup;
    /**
     * Set once the hashtag popup is confirmed with at least one selection. The new-post path of
     * buildPriceListRequest only merges hashtags into the title while it is true.
     */
    boolean hashtagsSelected = false;
    /**
     * Hashtags picked in the last confirmed hashtag popup, rebuilt from scratch on each done
     * press. buildPriceListRequest uses a local list of the same name instead.
     */
    private ArrayList<Hashtag> selectedHashtags;
    /**
     * Adapter for the series chips, replaced by each setupFilters call.
     */
    SeriesListAdapter filterAdapter;
    /**
     * Last visibility sheet shown. onVisibilityChanged dismisses it before acting on the choice.
     */
    private VisibilityDialogFragment visibilityDialog;
    /**
     * Visibility last picked in applyShareType. On the existing-post path, buildPriceListRequest
     * keeps the post's visibility only when this is DIRECT.
     */
    private PostType shareType;


    /**
     * Fetches the selectable post conditions and shows them as a horizontal list with a selection
     * mark. On the ConfirmPost and UserPost pages the condition whose id equals the existing
     * post's condition id is marked, so none is marked if the post has no condition. On other
     * pages the first is marked, so three conditions on a new post come back as selected,
     * unselected, unselected. Without a network only a toast is shown.
     */
    private void loadPostConditions() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Auth token stored in preferences, or empty when none was saved. Every request in
            // this class reads it the same way.
            String authValue = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getPostConditions(authValue).enqueue(new ApiCallback<List<SelectableCondition>>(this) {
                @Override
                public void handleResponse(Response<List<SelectableCondition>> response, boolean status, String message) {
                    // Read before the status check, but only used when status is true.
                    List<SelectableCondition> users = response.body();
                    if (status) {
                        // A null or empty list leaves the condition list as it was and shows a
                        // toast instead.
                        if (users != null && users.size() > 0) {
                            for (int i = 0; i < users.size(); i++) {
                                if (page.equalsIgnoreCase("ConfirmPost") || page.equalsIgnoreCase("UserPost")) {
                                    // The existing post's id is the one tested for null and calls
                                    // equals, so an item whose own id is null simply does not
                                    // match.
                                    if (existingRequest != null && existingRequest.getPostCondition() != null && existingRequest.getPostCondition().getId() != null && existingRequest.getPostCondition().getId().equals(users.get(i).getId())) {
                                        users.get(i).setSelected(true);
                                    } else {
                                        users.get(i).setSelected(false);
                                    }

                                } else {
                                    // Outside those two pages there is nothing to restore, so the
                                    // first condition is the default.
                                    if (i == 0) {
                                        users.get(i).setSelected(true);
                                    } else {
                                        users.get(i).setSelected(false);
                                    }
                                }

                            }
                            showConditions(users);
                        } else {
                            DialogUtils.showToast(PriceListTemplateActivity.this, " Post Conditions are there");
                        }
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    // A network or server failure only shows the message, and the condition list
                    // stays as it was.
                    DialogUtils.showToast(PriceListTemplateActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Builds the horizontal series filter: an active "All" chip first, then one inactive chip per
     * model in list order, so two models give three chips. Names come from the existing post's
     * price lists on the UserPost, ConfirmPost and Feeds pages and from postModels elsewhere.
     * Names are not merged, so two lines for one model give two chips with the same name.
     */
    private void setupFilters() {
        List<ProductSeries> productSeriesList = new ArrayList<>();
        if (page.equalsIgnoreCase("UserPost") || page.equalsIgnoreCase("ConfirmPost") || page.equalsIgnoreCase("Feeds")) {
            // Runs one more time than there are models. Index 0 is the All chip, so model i - 1
            // fills chip i.
            for (int i = 0; i < existingRequest.getPriceLists().size() + 1; i++) {
                ProductSeries productSeries = new ProductSeries();
                if (i == 0) {
                    productSeries.setName("All");
                    productSeries.setActive(true);
                } else {
                    // Each price-list line needs a phone model, because its name labels the chip.
                    productSeries.setName(existingRequest.getPriceLists().get(i - 1).getPhoneModel().getName());
                    productSeries.setActive(false);
                }
                productSeriesList.add(productSeries);
            }
        } else {
            // Same layout built from the cart rows when no existing post is involved.
            for (int i = 0; i < postModels.size() + 1; i++) {
                ProductSeries productSeries = new ProductSeries();
                if (i == 0) {
                    productSeries.setName("All");
                    productSeries.setActive(true);
                } else {
                    productSeries.setName(postModels.get(i - 1).getModel());
                    productSeries.setActive(false);
                }
                productSeriesList.add(productSeries);
            }
        }


        // A fresh adapter replaces any earlier one, so calling this again after a reload does not
        // stack chips.
        filterAdapter = new SeriesListAdapter(this, productSeriesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.seriesRv.setLayoutManager(layoutManager);
        binding.seriesRv.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Clears and redraws the models table: a header row, then for each brand a bold label row
     * followed by one four-cell row per model of that brand. Brands appear in the order they are
     * first met and models keep their list order, so X (brand B1), Y (B2), Z (B1) draw B1, X, Z,
     * B2, Y. The data comes from postModels when it has rows, otherwise from the existing post's
     * price lists, then its quotations, and finally a single blank row.
     */
    private void buildTableHeader() {
        // Old rows are removed first, so loadPriceList can call this again without duplicating the
        // table.
        binding.modelsTable.removeAllViews();

        TableRow row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);

        // Zero width with a weight lets the row split its width by weight: 2 + 1.5 + 1.5 + 2 = 7,
        // so model and description each take 2/7 and min qty and price each take 1.5/7. Header and
        // data cells share these objects, which keeps the columns lined up.
        TableRow.LayoutParams modelLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        TableRow.LayoutParams minLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.50f);
        TableRow.LayoutParams priceLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.50f);
        TableRow.LayoutParams descLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);


        TextView model = new TextView(this);
        model.setLayoutParams(modelLp);
        model.setSingleLine();
        model.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        model.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        model.setPadding(10, 10, 10, 10);
        model.setTextSize(15f);
        model.setText("Model");
        row.addView(model);

        TextView minQty = new TextView(this);
        minQty.setLayoutParams(minLp);
        minQty.setSingleLine();
        minQty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        minQty.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        minQty.setPadding(10, 10, 10, 10);
        minQty.setTextSize(15f);
        minQty.setText("MinQty");
        row.addView(minQty);

        TextView price = new TextView(this);
        price.setLayoutParams(priceLp);
        price.setSingleLine();
        price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        price.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        price.setPadding(10, 10, 10, 10);
        price.setTextSize(15f);
        price.setText("\u20B9" + "/Unit");
        row.addView(price);

        TextView description = new TextView(this);
        description.setLayoutParams(descLp);
        description.setSingleLine();
        description.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        description.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        description.setPadding(10, 10, 10, 10);
        description.setTextSize(15f);
        description.setText("Description");
        row.addView(description);

        // The header goes in first, so data rows always follow it.
        binding.modelsTable.addView(row);

        // EditPost draws postModels the same way as the other pages, but its branch has no
        // fallback to an existing post, so an empty list leaves only the header.
        if (page.equalsIgnoreCase("EditPost")) {
            if (postModels != null && postModels.size() > 0) {
                List<String> categories = new ArrayList<>();
                for (int i = 0; i < postModels.size(); i++) {
                    // contains is an exact, case-sensitive match, so each distinct brand string
                    // appears once, in the order first met.
                    if (!categories.contains(postModels.get(i).getBrand())) {
                        categories.add(postModels.get(i).getBrand());
                    }
                }
                // Each brand triggers a full pass over the models, and each pass picks out the
                // rows of that brand.
                for (int i = 0; i < categories.size(); i++) {
                    TableRow categoryLabel = new TableRow(this);
                    TableRow.LayoutParams categoryLayoutParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    categoryLabel.setLayoutParams(categoryLayoutParam);

                    TextView brand = new TextView(this);
                    brand.setLayoutParams(modelLp);
                    brand.setSingleLine();
                    brand.setTextColor(ContextCompat.getColor(this, R.color.black));
                    brand.setPadding(10, 10, 10, 10);
                    brand.setTextSize(15f);
                    // Keeps the label's typeface family and only adds bold.
                    brand.setTypeface(brand.getTypeface(), Typeface.BOLD);
                    brand.setText(categories.get(i));
                    categoryLabel.addView(brand);
                    binding.modelsTable.addView(categoryLabel);
                    for (int j = 0; j < postModels.size(); j++) {
                        // The brand match for a row ignores case.
                        if (categories.get(i).equalsIgnoreCase(postModels.get(j).getBrand())) {
                            TableRow modelDescRow = new TableRow(this);
                            TableRow.LayoutParams modelDescRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            modelDescRow.setLayoutParams(modelDescRowLayoutParams);

                            TextView model2 = new TextView(this);
                            model2.setLayoutParams(modelLp);
                            model2.setSingleLine();
                            model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            model2.setPadding(10, 10, 10, 10);
                            model2.setTextSize(15f);
                            model2.setText(postModels.get(j).getModel());
                            modelDescRow.addView(model2);

                            TextView minQty2 = new TextView(this);
                            minQty2.setLayoutParams(minLp);
                            minQty2.setSingleLine();
                            minQty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            minQty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            minQty2.setPadding(10, 10, 10, 10);
                            minQty2.setTextSize(15f);
                            // Quantity and price are already strings in CartItem, so they are
                            // shown exactly as stored.
                            minQty2.setText(postModels.get(j).getQty());
                            modelDescRow.addView(minQty2);

                            TextView price2 = new TextView(this);
                            price2.setLayoutParams(priceLp);
                            price2.setSingleLine();
                            price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            price2.setPadding(10, 10, 10, 10);
                            price2.setTextSize(15f);
                            price2.setText(postModels.get(j).getPrice());
                            modelDescRow.addView(price2);

                            TextView description2 = new TextView(this);
                            description2.setLayoutParams(descLp);
                            description2.setSingleLine();
                            description2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            description2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            description2.setPadding(10, 10, 10, 10);
                            description2.setTextSize(15f);
                            description2.setText(postModels.get(j).getDesc());
                            modelDescRow.addView(description2);

                            binding.modelsTable.addView(modelDescRow);
                        }
                    }
                }
            }
        } else {
            // Pages other than EditPost prefer the cart rows whenever there are any.
            if (postModels != null && postModels.size() > 0) {
                List<String> categories = new ArrayList<>();
                for (int i = 0; i < postModels.size(); i++) {
                    if (!categories.contains(postModels.get(i).getBrand())) {
                        categories.add(postModels.get(i).getBrand());
                    }
                }
                for (int i = 0; i < categories.size(); i++) {
                    TableRow categoryLabel = new TableRow(this);
                    TableRow.LayoutParams categoryLayoutParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    categoryLabel.setLayoutParams(categoryLayoutParam);

                    TextView brand = new TextView(this);
                    brand.setLayoutParams(modelLp);
                    brand.setSingleLine();
                    brand.setTextColor(ContextCompat.getColor(this, R.color.black));
                    brand.setPadding(10, 10, 10, 10);
                    brand.setTextSize(15f);
                    brand.setTypeface(brand.getTypeface(), Typeface.BOLD);
                    brand.setText(categories.get(i));
                    categoryLabel.addView(brand);
                    binding.modelsTable.addView(categoryLabel);
                    for (int j = 0; j < postModels.size(); j++) {
                        if (postModels.get(j).getBrand().equalsIgnoreCase(categories.get(i))) {
                            TableRow modelDescRow = new TableRow(this);
                            TableRow.LayoutParams modelDescRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            modelDescRow.setLayoutParams(modelDescRowLayoutParams);

                            TextView model2 = new TextView(this);
                            model2.setLayoutParams(modelLp);
                            model2.setSingleLine();
                            model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            model2.setPadding(10, 10, 10, 10);
                            model2.setTextSize(15f);
                            model2.setText(postModels.get(j).getModel());
                            modelDescRow.addView(model2);

                            TextView minQty2 = new TextView(this);
                            minQty2.setLayoutParams(minLp);
                            minQty2.setSingleLine();
                            minQty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            minQty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            minQty2.setPadding(10, 10, 10, 10);
                            minQty2.setTextSize(15f);
                            minQty2.setText(postModels.get(j).getQty());
                            modelDescRow.addView(minQty2);

                            TextView price2 = new TextView(this);
                            price2.setLayoutParams(priceLp);
                            price2.setSingleLine();
                            price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            price2.setPadding(10, 10, 10, 10);
                            price2.setTextSize(15f);
                            price2.setText(postModels.get(j).getPrice());
                            modelDescRow.addView(price2);

                            TextView description2 = new TextView(this);
                            description2.setLayoutParams(descLp);
                            description2.setSingleLine();
                            description2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            description2.setTextColor(ContextCompat.getColor(this, R.color.black));
                            description2.setPadding(10, 10, 10, 10);
                            description2.setTextSize(15f);
                            description2.setText(postModels.get(j).getDesc());
                            modelDescRow.addView(description2);

                            binding.modelsTable.addView(modelDescRow);
                        }
                    }
                }

            } else {
                // With no cart rows, the existing post supplies the rows, price lists first.
                // Quantity and price are numbers there and go through String.valueOf.
                if (existingRequest.getPriceLists() != null && existingRequest.getPriceLists().size() > 0) {
                    List<String> categories = new ArrayList<>();
                    for (int i = 0; i < existingRequest.getPriceLists().size(); i++) {
                        // The brand name comes from the phone model's nested brand, so each line
                        // needs a phone model with a brand.
                        if (!categories.contains(existingRequest.getPriceLists().get(i).getPhoneModel().getPhoneBrand().getName())) {
                            categories.add(existingRequest.getPriceLists().get(i).getPhoneModel().getPhoneBrand().getName());
                        }
                    }
                    for (int i = 0; i < categories.size(); i++) {
                        TableRow categoryLabel = new TableRow(this);
                        TableRow.LayoutParams categoryLayoutParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        categoryLabel.setLayoutParams(categoryLayoutParam);

                        TextView brand = new TextView(this);
                        brand.setLayoutParams(modelLp);
                        brand.setSingleLine();

                        brand.setTextColor(ContextCompat.getColor(this, R.color.black));
                        brand.setPadding(10, 10, 10, 10);
                        brand.setTextSize(15f);
                        brand.setTypeface(brand.getTypeface(), Typeface.BOLD);
                        brand.setText(categories.get(i));
                        categoryLabel.addView(brand);
                        binding.modelsTable.addView(categoryLabel);
                        for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                            if (categories.get(i).equalsIgnoreCase(existingRequest.getPriceLists().get(j).getPhoneModel().getPhoneBrand().getName())) {
                                TableRow modelDescRow = new TableRow(this);
                                TableRow.LayoutParams modelDescRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                modelDescRow.setLayoutParams(modelDescRowLayoutParams);

                                TextView model2 = new TextView(this);
                                model2.setLayoutParams(modelLp);
                                model2.setSingleLine();
                                model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                model2.setPadding(10, 10, 10, 10);
                                model2.setTextSize(15f);
                                // Model name for the row comes from the line's phone model.
                                model2.setText(existingRequest.getPriceLists().get(j).getPhoneModel().getName());
                                modelDescRow.addView(model2);

                                TextView minQty2 = new TextView(this);
                                minQty2.setLayoutParams(minLp);
                                minQty2.setSingleLine();
                                minQty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                minQty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                minQty2.setPadding(10, 10, 10, 10);
                                minQty2.setTextSize(15f);
                                minQty2.setText(String.valueOf(existingRequest.getPriceLists().get(j).getQuantity()));
                                modelDescRow.addView(minQty2);

                                TextView price2 = new TextView(this);
                                price2.setLayoutParams(priceLp);
                                price2.setSingleLine();
                                price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                price2.setPadding(10, 10, 10, 10);
                                price2.setTextSize(15f);
                                price2.setText(String.valueOf(existingRequest.getPriceLists().get(j).getPrice()));
                                modelDescRow.addView(price2);

                                TextView description2 = new TextView(this);
                                description2.setLayoutParams(descLp);
                                description2.setSingleLine();
                                description2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                description2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                description2.setPadding(10, 10, 10, 10);
                                description2.setTextSize(15f);
                                description2.setText(existingRequest.getPriceLists().get(j).getDescription());
                                modelDescRow.addView(description2);

                                binding.modelsTable.addView(modelDescRow);
                            }
                        }
                    }

                } else if (existingRequest.getRequestForQuotations() != null && existingRequest.getRequestForQuotations().size() > 0) {
                    List<String> categories = new ArrayList<>();
                    for (int i = 0; i < existingRequest.getRequestForQuotations().size(); i++) {
                        if (!categories.contains(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getName())) {
                            categories.add(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getName());
                        }
                    }
                    for (int i = 0; i < categories.size(); i++) {
                        TableRow categoryLabel = new TableRow(this);
                        TableRow.LayoutParams categoryLayoutParam = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        categoryLabel.setLayoutParams(categoryLayoutParam);

                        TextView brand = new TextView(this);
                        brand.setLayoutParams(modelLp);
                        brand.setSingleLine();
                        brand.setTextColor(ContextCompat.getColor(this, R.color.black));
                        brand.setPadding(10, 10, 10, 10);
                        brand.setTextSize(15f);
                        brand.setTypeface(brand.getTypeface(), Typeface.BOLD);
                        brand.setText(categories.get(i));
                        categoryLabel.addView(brand);
                        binding.modelsTable.addView(categoryLabel);
                        for (int j = 0; j < existingRequest.getRequestForQuotations().size(); j++) {
                            if (categories.get(i).equalsIgnoreCase(existingRequest.getRequestForQuotations().get(j).getPhoneModel().getPhoneBrand().getName())) {
                                TableRow modelDescRow = new TableRow(this);
                                TableRow.LayoutParams modelDescRowLayoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                modelDescRow.setLayoutParams(modelDescRowLayoutParams);

                                TextView model2 = new TextView(this);
                                model2.setLayoutParams(modelLp);
                                model2.setSingleLine();
                                model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                model2.setPadding(10, 10, 10, 10);
                                model2.setTextSize(15f);
                                model2.setText(existingRequest.getRequestForQuotations().get(j).getPhoneModel().getName());
                                modelDescRow.addView(model2);

                                TextView minQty2 = new TextView(this);
                                minQty2.setLayoutParams(minLp);
                                minQty2.setSingleLine();
                                minQty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                minQty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                minQty2.setPadding(10, 10, 10, 10);
                                minQty2.setTextSize(15f);
                                minQty2.setText(String.valueOf(existingRequest.getRequestForQuotations().get(j).getQuantity()));
                                modelDescRow.addView(minQty2);

                                TextView price2 = new TextView(this);
                                price2.setLayoutParams(priceLp);
                                price2.setSingleLine();
                                price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                price2.setPadding(10, 10, 10, 10);
                                price2.setTextSize(15f);
                                // For quotations the expected price fills the price column.
                                price2.setText(String.valueOf(existingRequest.getRequestForQuotations().get(j).getExpectedPrice()));
                                modelDescRow.addView(price2);

                                TextView description2 = new TextView(this);
                                description2.setLayoutParams(descLp);
                                description2.setSingleLine();
                                description2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                                description2.setTextColor(ContextCompat.getColor(this, R.color.black));
                                description2.setPadding(10, 10, 10, 10);
                                description2.setTextSize(15f);
                                description2.setText(existingRequest.getRequestForQuotations().get(j).getDescription());
                                modelDescRow.addView(description2);

                                binding.modelsTable.addView(modelDescRow);
                            }
                        }
                    }
                } else {
                    // With no data, one empty bordered row keeps the table shaped under the
                    // header. Its padding of 5 is smaller than the 10 used in the other rows.
                    TableRow modelDescRow = new TableRow(this);
                    modelDescRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    TextView model2 = new TextView(this);
                    model2.setLayoutParams(modelLp);
                    model2.setSingleLine();
                    model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                    model2.setPadding(5, 5, 5, 5);
                    model2.setTextSize(15f);
                    modelDescRow.addView(model2);

                    TextView minQty2 = new TextView(this);
                    minQty2.setLayoutParams(minLp);
                    minQty2.setSingleLine();
                    minQty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    minQty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                    minQty2.setPadding(5, 5, 5, 5);
                    minQty2.setTextSize(15f);
                    modelDescRow.addView(minQty2);

                    TextView price2 = new TextView(this);
                    price2.setLayoutParams(priceLp);
                    price2.setSingleLine();
                    price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                    price2.setPadding(5, 5, 5, 5);
                    price2.setTextSize(15f);
                    modelDescRow.addView(price2);

                    TextView description2 = new TextView(this);
                    description2.setLayoutParams(descLp);
                    description2.setSingleLine();
                    description2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    description2.setTextColor(ContextCompat.getColor(this, R.color.black));
                    description2.setPadding(5, 5, 5, 5);
                    description2.setTextSize(15f);
                    modelDescRow.addView(description2);

                    binding.modelsTable.addView(modelDescRow);
                }
            }

        }
    }

    /**
     * Adds the scheme header row and the data rows to schemesTable and registers every new input
     * in the four index-aligned lists. It does not clear the table itself, so its callers (the
     * tabs, setFilter and the add-scheme button) call removeAllViews first. On the ConfirmPost
     * page rows are prefilled from the post's value schemes, or else from its quantity schemes;
     * every other page gets one empty row. Each discount field recomputes its row's price after
     * discount on every edit.
     */
    private void buildSchemeRows() {
        // Views from a previous build are dropped so the lists line up with the rows about to be
        // added. Without this the builders would pair old inputs with the new rows.
        discountInputs.clear();
        rangeFromInputs.clear();
        rangeToInputs.clear();
        priceAfterViews.clear();

        TableRow modelRow = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        modelRow.setLayoutParams(lp);

        // Header and rows share the weights 1.25 + 1.5 + 2.25 = 5, so the range cell takes a
        // quarter of the width, the discount 30 percent and the price after 45 percent.
        TableRow.LayoutParams rangeLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.25f);
        TableRow.LayoutParams discountLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.50f);
        TableRow.LayoutParams priceAfterLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.25f);

        // Quantity mode shows a plain label. Value mode replaces it with a spinner whose choice
        // goes into rangeType.
        if (schemeMode == 0) {
            TextView range = new TextView(this);
            range.setLayoutParams(rangeLp);
            range.setSingleLine();
            range.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            range.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            range.setPadding(10, 10, 10, 10);
            range.setTextSize(15f);
            range.setText("Range");
            range.setGravity(Gravity.CENTER);
            range.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            modelRow.addView(range);
        } else {
            ArrayList<String> rangeValues = new ArrayList<>();
            // First entry is a prompt; the other two name the kinds of range.
            rangeValues.add("Values or Units");
            rangeValues.add("Values");
            rangeValues.add("Units");
            Spinner spinner = new Spinner(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, rangeValues);
            spinner.setAdapter(adapter);
            spinner.setLayoutParams(rangeLp);
            spinner.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            spinner.setPadding(10, 10, 10, 10);
            modelRow.addView(spinner);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    rangeType = rangeValues.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Only "%" and "value" drive the discount math in the row watchers. The first entry leaves
        // the shown total undiscounted there.
        ArrayList<String> discountTypes = new ArrayList<>();
        discountTypes.add("% or Value");
        discountTypes.add("%");
        discountTypes.add("value");

        // A new spinner starts at its first entry, so every rebuild of the header shows "% or
        // Value" again.
        Spinner discount = new Spinner(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, discountTypes);
        discount.setAdapter(adapter);
        discount.setLayoutParams(discountLp);
        discount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        discount.setPadding(10, 10, 10, 10);
        modelRow.addView(discount);
        discount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored on the activity rather than per row, so one choice applies to every
                // scheme row and to every tier built.
                PriceListTemplateActivity.this.discountType = discountTypes.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        TextView priceAfterDiscount = new TextView(this);
        priceAfterDiscount.setLayoutParams(priceAfterLp);
        priceAfterDiscount.setSingleLine();
        priceAfterDiscount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        priceAfterDiscount.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        priceAfterDiscount.setPadding(10, 10, 10, 10);
        priceAfterDiscount.setTextSize(15f);
        priceAfterDiscount.setGravity(Gravity.CENTER);
        priceAfterDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        priceAfterDiscount.setText("Price After Discount");
        modelRow.addView(priceAfterDiscount);
        binding.schemesTable.addView(modelRow);

        // Only ConfirmPost prefills. Value schemes are checked first, so a post with both kinds
        // shows its value schemes, and a post with neither gets the header and no data rows.
        if (page.equalsIgnoreCase("ConfirmPost")) {
            if (existingRequest.getValueSchemes() != null && existingRequest.getValueSchemes().size() > 0) {
                for (int i = 0; i < existingRequest.getValueSchemes().size(); i++) {

                    TableRow valueRow = new TableRow(this);
                    TableRow.LayoutParams valueLp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    valueRow.setLayoutParams(valueLp);

                    LinearLayout layout = new LinearLayout(this);
                    // A weight sum of 3 with three children of weight 1 gives the from field, the
                    // dash and the to field a third each.
                    layout.setWeightSum(3f);
                    layout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    layout.setLayoutParams(rangeLp);

                    // One params object is shared by all three children of the range cell.
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

                    EditText minValue = new EditText(this);
                    minValue.setLayoutParams(linearParams);
                    minValue.setSingleLine();
                    minValue.setTextColor(ContextCompat.getColor(this, R.color.black));
                    minValue.setPadding(10, 10, 10, 10);
                    minValue.setTextSize(15f);
                    minValue.setSingleLine();
                    minValue.setHint("0");
                    // Start of the stored range, converted with String.valueOf.
                    minValue.setText(String.valueOf(existingRequest.getValueSchemes().get(i).getStartRange()));
                    minValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Added right after it is created, so this row's from field shares its index
                    // with the row's views in the other three lists.
                    rangeFromInputs.add(minValue);
                    minValue.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    layout.addView(minValue);

                    TextView dash = new TextView(this);
                    dash.setLayoutParams(linearParams);
                    dash.setText("-");
                    dash.setTextColor(ContextCompat.getColor(this, R.color.black));
                    dash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    dash.setTextSize(15f);
                    dash.setGravity(Gravity.CENTER);
                    layout.addView(dash);

                    EditText maxValue = new EditText(this);
                    maxValue.setLayoutParams(linearParams);
                    maxValue.setSingleLine();
                    maxValue.setTextColor(ContextCompat.getColor(this, R.color.black));
                    maxValue.setPadding(10, 10, 10, 10);
                    maxValue.setTextSize(15f);
                    maxValue.setHint("0");
                    maxValue.setText(String.valueOf(existingRequest.getValueSchemes().get(i).getEndRange()));
                    maxValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxValue.setSingleLine();
                    maxValue.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    rangeToInputs.add(maxValue);
                    layout.addView(maxValue);

                    valueRow.addView(layout);

                    // Discount field: whether its number is a percent or a flat amount depends on
                    // the shared discountType, not on the row.
                    EditText priceDiscount = new EditText(this);
                    priceDiscount.setLayoutParams(discountLp);
                    priceDiscount.setSingleLine();
                    priceDiscount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    priceDiscount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    priceDiscount.setPadding(10, 10, 10, 10);
                    priceDiscount.setTextSize(15f);
                    priceDiscount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    priceDiscount.setHint("0");
                    // A positive percent wins over a positive value. When both are null or zero
                    // the field stays empty and shows the hint 0.
                    if (existingRequest.getValueSchemes().get(i).getPercent() != null && existingRequest.getValueSchemes().get(i).getPercent() > 0) {
                        priceDiscount.setText(String.valueOf(existingRequest.getValueSchemes().get(i).getPercent()));
                    } else if (existingRequest.getValueSchemes().get(i).getValue() != null && existingRequest.getValueSchemes().get(i).getValue() > 0) {
                        priceDiscount.setText(String.valueOf(existingRequest.getValueSchemes().get(i).getValue()));
                    }
                    priceDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    priceDiscount.setSingleLine();
                    discountInputs.add(priceDiscount);
                    valueRow.addView(priceDiscount);

                    // Price-after cell. It is a plain TextView, so only the watcher below or a
                    // prefill changes it.
                    TextView priceAfterDiscountCalculated = new TextView(this);
                    priceAfterDiscountCalculated.setLayoutParams(priceAfterLp);
                    priceAfterDiscountCalculated.setSingleLine();
                    priceAfterDiscountCalculated.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    priceAfterDiscountCalculated.setTextColor(ContextCompat.getColor(this, R.color.black));
                    priceAfterDiscountCalculated.setPadding(10, 10, 10, 10);
                    priceAfterDiscountCalculated.setTextSize(15f);
                    priceAfterDiscountCalculated.setHint("0");
                    priceAfterDiscountCalculated.setSingleLine();
                    // Shows the stored price after discount until the user edits the discount
                    // field, when the watcher overwrites it.
                    priceAfterDiscountCalculated.setText(String.valueOf(existingRequest.getValueSchemes().get(i).getPriceAfterDiscount()));
                    priceAfterViews.add(priceAfterDiscountCalculated);
                    priceAfterDiscountCalculated.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    valueRow.addView(priceAfterDiscountCalculated);

                    // Recomputes this row's price after discount from the models and the current
                    // filterName and discountType each time the discount text changes. Changing
                    // the filter or the type alone does not refresh a row.
                    priceDiscount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            int discountValue = 0;
                            // Empty text or a typed 0 takes the else branch. Only a positive
                            // number applies a discount.
                            if (!s.toString().equalsIgnoreCase("") && Integer.parseInt(s.toString()) > 0) {
                                int totalPrice = 0;
                                // UserPost totals come from the loaded post's price lists. Every
                                // other page totals the cart rows in postModels.
                                if (page.equalsIgnoreCase("UserPost")) {
                                    // With a specific model chosen, the total is that model's
                                    // price times its quantity; the plain assignment means the
                                    // last matching line wins rather than a sum. With All every
                                    // line is summed, so price 100 × qty 5 plus 50 × 15 gives 500
                                    // + 750 = 1250.
                                    if (!filterName.equalsIgnoreCase("All")) {
                                        for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                            if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(j).getPhoneModel().getName())) {
                                                totalPrice = existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                            totalPrice += existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                        }
                                    }
                                    if (discountType.equalsIgnoreCase("%")) {
                                        // The multiply happens before the division, so only the
                                        // final fraction is dropped. For example, with a total of
                                        // 1250 and 10 typed in, this gives (1250 * 10) / 100 =
                                        // 125, and the shown price is 1125.
                                        discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                        totalPrice = totalPrice - discountValue;
                                    } else if (discountType.equalsIgnoreCase("value")) {
                                        // A flat amount comes straight off the total: 1250 with
                                        // 200 typed gives 1050.
                                        discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                        totalPrice = totalPrice - discountValue;
                                    }
                                } else {
                                    // The cart branch follows the same two cases, parsing price
                                    // and quantity from strings first.
                                    if (!filterName.equalsIgnoreCase("All")) {
                                        for (int j = 0; j < postModels.size(); j++) {
                                            if (filterName.equalsIgnoreCase(postModels.get(j).getModel())) {
                                                totalPrice = Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < postModels.size(); j++) {
                                            totalPrice += Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                        }
                                    }
                                    if (discountType.equalsIgnoreCase("%")) {
                                        // Same integer arithmetic as the UserPost branch, applied
                                        // to the cart total.
                                        discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                        totalPrice = totalPrice - discountValue;
                                    } else if (discountType.equalsIgnoreCase("value")) {
                                        discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                        totalPrice = totalPrice - discountValue;
                                    }
                                }
                                // Written into the price-after view of the row this listener was
                                // created for.
                                priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                            } else {
                                // With no discount the row shows an undiscounted total, but it is
                                // summed with += only over lines whose model name equals
                                // filterName, and there is no All case here.
                                int totalPrice = 0;
                                if (page.equalsIgnoreCase("UserPost")) {
                                    for (int l = 0; l < existingRequest.getPriceLists().size(); l++) {
                                        if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(l).getPhoneModel().getName())) {
                                            totalPrice += existingRequest.getPriceLists().get(l).getPrice() * existingRequest.getPriceLists().get(l).getQuantity();
                                        }

                                    }
                                } else {
                                    for (int k = 0; k < postModels.size(); k++) {
                                        if (filterName.equalsIgnoreCase(postModels.get(k).getModel())) {
                                            totalPrice += Integer.parseInt(postModels.get(k).getPrice()) * Integer.parseInt(postModels.get(k).getQty());
                                        }
                                    }
                                }
                                priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // The row goes into the table after its listener is attached.
                    binding.schemesTable.addView(valueRow);
                }
            } else if (existingRequest.getQuantityPriceSchemes() != null && existingRequest.getQuantityPriceSchemes().size() > 0) {
                for (int i = 0; i < existingRequest.getQuantityPriceSchemes().size(); i++) {

                    TableRow quantityRow = new TableRow(this);
                    TableRow.LayoutParams quantityLp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    quantityRow.setLayoutParams(quantityLp);

                    LinearLayout layout = new LinearLayout(this);
                    layout.setWeightSum(3f);
                    layout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    layout.setLayoutParams(rangeLp);

                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

                    EditText minQuantity = new EditText(this);
                    minQuantity.setLayoutParams(linearParams);
                    minQuantity.setSingleLine();
                    minQuantity.setTextColor(ContextCompat.getColor(this, R.color.black));
                    minQuantity.setPadding(10, 10, 10, 10);
                    minQuantity.setTextSize(15f);
                    minQuantity.setSingleLine();
                    minQuantity.setHint("0");
                    // Start of the stored quantity range.
                    minQuantity.setText(String.valueOf(existingRequest.getQuantityPriceSchemes().get(i).getStartRange()));
                    minQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
                    rangeFromInputs.add(minQuantity);
                    minQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    layout.addView(minQuantity);

                    TextView dash = new TextView(this);
                    dash.setLayoutParams(linearParams);
                    dash.setText("-");
                    dash.setTextColor(ContextCompat.getColor(this, R.color.black));
                    dash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    dash.setTextSize(15f);
                    dash.setGravity(Gravity.CENTER);
                    layout.addView(dash);

                    EditText maxQuantity = new EditText(this);
                    maxQuantity.setLayoutParams(linearParams);
                    maxQuantity.setSingleLine();
                    maxQuantity.setTextColor(ContextCompat.getColor(this, R.color.black));
                    maxQuantity.setPadding(10, 10, 10, 10);
                    maxQuantity.setTextSize(15f);
                    maxQuantity.setHint("0");
                    maxQuantity.setText(String.valueOf(existingRequest.getQuantityPriceSchemes().get(i).getEndRange()));
                    maxQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxQuantity.setSingleLine();
                    maxQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    rangeToInputs.add(maxQuantity);
                    layout.addView(maxQuantity);

                    quantityRow.addView(layout);

                    EditText priceDiscount = new EditText(this);
                    priceDiscount.setLayoutParams(discountLp);
                    priceDiscount.setSingleLine();
                    priceDiscount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    priceDiscount.setTextColor(ContextCompat.getColor(this, R.color.black));
                    priceDiscount.setPadding(10, 10, 10, 10);
                    priceDiscount.setTextSize(15f);
                    priceDiscount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    priceDiscount.setHint("0");
                    // Same percent-before-value rule as the value rows.
                    if (existingRequest.getQuantityPriceSchemes().get(i).getPercent() != null && existingRequest.getQuantityPriceSchemes().get(i).getPercent() > 0) {
                        priceDiscount.setText(String.valueOf(existingRequest.getQuantityPriceSchemes().get(i).getPercent()));
                    } else if (existingRequest.getQuantityPriceSchemes().get(i).getValue() != null && existingRequest.getQuantityPriceSchemes().get(i).getValue() > 0) {
                        priceDiscount.setText(String.valueOf(existingRequest.getQuantityPriceSchemes().get(i).getValue()));
                    }
                    priceDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    priceDiscount.setSingleLine();
                    discountInputs.add(priceDiscount);

                    quantityRow.addView(priceDiscount);

                    TextView priceAfterDiscountCalculated = new TextView(this);
                    priceAfterDiscountCalculated.setLayoutParams(priceAfterLp);
                    priceAfterDiscountCalculated.setSingleLine();
                    priceAfterDiscountCalculated.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    priceAfterDiscountCalculated.setTextColor(ContextCompat.getColor(this, R.color.black));
                    priceAfterDiscountCalculated.setPadding(10, 10, 10, 10);
                    priceAfterDiscountCalculated.setTextSize(15f);
                    priceAfterDiscountCalculated.setHint("0");
                    priceAfterDiscountCalculated.setText(String.valueOf(existingRequest.getQuantityPriceSchemes().get(i).getPriceAfterDiscount()));
                    priceAfterDiscountCalculated.setSingleLine();
                    priceAfterViews.add(priceAfterDiscountCalculated);
                    priceAfterDiscountCalculated.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    quantityRow.addView(priceAfterDiscountCalculated);

                    // Same recompute rules as the value rows' watcher, reading the same shared
                    // filter and discount type.
                    priceDiscount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            int discountValue = 0;
                            if (!s.toString().equalsIgnoreCase("") && Integer.parseInt(s.toString()) > 0) {
                                int totalPrice = 0;
                                if (page.equalsIgnoreCase("UserPost")) {
                                    if (!filterName.equalsIgnoreCase("All")) {
                                        for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                            if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(j).getPhoneModel().getName())) {
                                                totalPrice = existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                            totalPrice += existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                        }
                                    }
                                    if (discountType.equalsIgnoreCase("%")) {
                                        discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                        totalPrice = totalPrice - discountValue;
                                    } else if (discountType.equalsIgnoreCase("value")) {
                                        discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                        totalPrice = totalPrice - discountValue;
                                    }
                                } else {
                                    if (!filterName.equalsIgnoreCase("All")) {
                                        for (int j = 0; j < postModels.size(); j++) {
                                            if (filterName.equalsIgnoreCase(postModels.get(j).getModel())) {
                                                totalPrice = Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                            }
                                        }
                                    } else {
                                        for (int j = 0; j < postModels.size(); j++) {
                                            totalPrice += Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                        }
                                    }
                                    if (discountType.equalsIgnoreCase("%")) {
                                        discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                        totalPrice = totalPrice - discountValue;
                                    } else if (discountType.equalsIgnoreCase("value")) {
                                        discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                        totalPrice = totalPrice - discountValue;
                                    }
                                }
                                priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                            } else {
                                int totalPrice = 0;
                                if (page.equalsIgnoreCase("UserPost")) {
                                    for (int l = 0; l < existingRequest.getPriceLists().size(); l++) {
                                        if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(l).getPhoneModel().getName())) {
                                            totalPrice += existingRequest.getPriceLists().get(l).getPrice() * existingRequest.getPriceLists().get(l).getQuantity();
                                        }

                                    }
                                } else {
                                    for (int k = 0; k < postModels.size(); k++) {
                                        if (filterName.equalsIgnoreCase(postModels.get(k).getModel())) {
                                            totalPrice += Integer.parseInt(postModels.get(k).getPrice()) * Integer.parseInt(postModels.get(k).getQty());
                                        }
                                    }
                                }
                                priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    binding.schemesTable.addView(quantityRow);
                }
            }
        } else {
            // Pages other than ConfirmPost start with one empty row. The user adds more with the
            // add-row button, which calls addSchemeRow.
            TableRow quantityRow = new TableRow(this);
            TableRow.LayoutParams quantityLp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            quantityRow.setLayoutParams(quantityLp);

            LinearLayout layout = new LinearLayout(this);
            layout.setWeightSum(3f);
            layout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            layout.setLayoutParams(rangeLp);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

            EditText minQuantity = new EditText(this);
            minQuantity.setLayoutParams(linearParams);
            minQuantity.setSingleLine();
            minQuantity.setTextColor(ContextCompat.getColor(this, R.color.black));
            minQuantity.setPadding(10, 10, 10, 10);
            minQuantity.setTextSize(15f);
            minQuantity.setSingleLine();
            minQuantity.setHint("0");
            minQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            rangeFromInputs.add(minQuantity);
            minQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            layout.addView(minQuantity);

            TextView dash = new TextView(this);
            dash.setLayoutParams(linearParams);
            dash.setText("-");
            dash.setTextColor(ContextCompat.getColor(this, R.color.black));
            dash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            dash.setTextSize(15f);
            dash.setGravity(Gravity.CENTER);
            layout.addView(dash);

            EditText maxQuantity = new EditText(this);
            maxQuantity.setLayoutParams(linearParams);
            maxQuantity.setSingleLine();
            maxQuantity.setTextColor(ContextCompat.getColor(this, R.color.black));
            maxQuantity.setPadding(10, 10, 10, 10);
            maxQuantity.setTextSize(15f);
            maxQuantity.setHint("0");
            maxQuantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            maxQuantity.setSingleLine();
            maxQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            rangeToInputs.add(maxQuantity);
            layout.addView(maxQuantity);

            quantityRow.addView(layout);

            EditText priceDiscount = new EditText(this);
            priceDiscount.setLayoutParams(discountLp);
            priceDiscount.setSingleLine();
            priceDiscount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            priceDiscount.setTextColor(ContextCompat.getColor(this, R.color.black));
            priceDiscount.setPadding(10, 10, 10, 10);
            priceDiscount.setTextSize(15f);
            priceDiscount.setInputType(InputType.TYPE_CLASS_NUMBER);
            priceDiscount.setHint("0");
            priceDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceDiscount.setSingleLine();
            discountInputs.add(priceDiscount);
            quantityRow.addView(priceDiscount);

            TextView priceAfterDiscountCalculated = new TextView(this);
            priceAfterDiscountCalculated.setLayoutParams(priceAfterLp);
            priceAfterDiscountCalculated.setSingleLine();
            priceAfterDiscountCalculated.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            priceAfterDiscountCalculated.setTextColor(ContextCompat.getColor(this, R.color.black));
            priceAfterDiscountCalculated.setPadding(10, 10, 10, 10);
            priceAfterDiscountCalculated.setTextSize(15f);
            priceAfterDiscountCalculated.setHint("0");
            priceAfterDiscountCalculated.setSingleLine();
            priceAfterViews.add(priceAfterDiscountCalculated);
            priceAfterDiscountCalculated.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quantityRow.addView(priceAfterDiscountCalculated);

            // Same recompute as the prefilled rows. With no stored value the price-after view
            // stays empty, showing the hint 0, until the discount is first edited.
            priceDiscount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int discountValue = 0;
                    if (!s.toString().equalsIgnoreCase("") && Integer.parseInt(s.toString()) > 0) {
                        int totalPrice = 0;
                        if (page.equalsIgnoreCase("UserPost")) {
                            if (!filterName.equalsIgnoreCase("All")) {
                                for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                    if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(j).getPhoneModel().getName())) {
                                        totalPrice = existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                    }
                                }
                            } else {
                                for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                    totalPrice += existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                }
                            }
                            if (discountType.equalsIgnoreCase("%")) {
                                discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                totalPrice = totalPrice - discountValue;
                            } else if (discountType.equalsIgnoreCase("value")) {
                                discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                totalPrice = totalPrice - discountValue;
                            }
                        } else {
                            if (!filterName.equalsIgnoreCase("All")) {
                                for (int j = 0; j < postModels.size(); j++) {
                                    if (filterName.equalsIgnoreCase(postModels.get(j).getModel())) {
                                        totalPrice = Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                    }
                                }
                            } else {
                                for (int j = 0; j < postModels.size(); j++) {
                                    totalPrice += Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                }
                            }
                            if (discountType.equalsIgnoreCase("%")) {
                                discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                                totalPrice = totalPrice - discountValue;
                            } else if (discountType.equalsIgnoreCase("value")) {
                                discountValue = Integer.parseInt(priceDiscount.getText().toString());
                                totalPrice = totalPrice - discountValue;
                            }
                        }
                        priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                    } else {
                        int totalPrice = 0;
                        if (page.equalsIgnoreCase("UserPost")) {
                            for (int l = 0; l < existingRequest.getPriceLists().size(); l++) {
                                if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(l).getPhoneModel().getName())) {
                                    totalPrice += existingRequest.getPriceLists().get(l).getPrice() * existingRequest.getPriceLists().get(l).getQuantity();
                                }

                            }
                        } else {
                            for (int k = 0; k < postModels.size(); k++) {
                                if (filterName.equalsIgnoreCase(postModels.get(k).getModel())) {
                                    totalPrice += Integer.parseInt(postModels.get(k).getPrice()) * Integer.parseInt(postModels.get(k).getQty());
                                }
                            }
                        }
                        priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.schemesTable.addView(quantityRow);
        }
    }

    /**
     * Appends one more empty scheme row below the existing ones. It clears neither the table nor
     * the lists, so the new row's four views take the next free index in each list and line up
     * with the rows already there. It relies on the header from buildSchemeRows being present. Its
     * watcher matches buildSchemeRows' except that, on the UserPost page, an unrecognised discount
     * type writes the undiscounted total and returns early.
     */
    private void addSchemeRow() {

        TableRow.LayoutParams rangeLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.25f);
        TableRow.LayoutParams discountLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.50f);
        // Named for percent but sized like the price-after column, 2.25 of 5, so it lines up with
        // the header.
        TableRow.LayoutParams percentLp = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.25f);

        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(params);

        LinearLayout layout = new LinearLayout(this);
        layout.setWeightSum(3f);
        layout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        layout.setLayoutParams(rangeLp);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        EditText minValue = new EditText(this);
        minValue.setLayoutParams(linearParams);
        minValue.setSingleLine();
        minValue.setTextColor(ContextCompat.getColor(this, R.color.black));
        minValue.setPadding(10, 10, 10, 10);
        minValue.setTextSize(15f);
        minValue.setSingleLine();
        minValue.setHint("0");
        minValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        minValue.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Registered in the same order as in buildSchemeRows (from, to, discount, price after),
        // which keeps the indexes aligned.
        rangeFromInputs.add(minValue);
        layout.addView(minValue);

        TextView dash = new TextView(this);
        dash.setLayoutParams(linearParams);
        dash.setText("-");
        dash.setTextColor(ContextCompat.getColor(this, R.color.black));
        dash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        dash.setTextSize(15f);
        dash.setGravity(Gravity.CENTER);
        layout.addView(dash);

        EditText maxValue = new EditText(this);
        maxValue.setLayoutParams(linearParams);
        maxValue.setSingleLine();
        maxValue.setTextColor(ContextCompat.getColor(this, R.color.black));
        maxValue.setPadding(10, 10, 10, 10);
        maxValue.setTextSize(15f);
        maxValue.setSingleLine();
        maxValue.setHint("0");
        maxValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        maxValue.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        rangeToInputs.add(maxValue);
        layout.addView(maxValue);

        tableRow.addView(layout);

        EditText priceDiscount = new EditText(this);
        priceDiscount.setLayoutParams(discountLp);
        priceDiscount.setSingleLine();
        priceDiscount.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        priceDiscount.setTextColor(ContextCompat.getColor(this, R.color.black));
        priceDiscount.setPadding(10, 10, 10, 10);
        priceDiscount.setTextSize(15f);
        priceDiscount.setHint("0");
        priceDiscount.setInputType(InputType.TYPE_CLASS_NUMBER);
        priceDiscount.setSingleLine();
        priceDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        discountInputs.add(priceDiscount);
        tableRow.addView(priceDiscount);

        TextView priceAfterDiscountCalculated = new TextView(this);
        priceAfterDiscountCalculated.setLayoutParams(percentLp);
        priceAfterDiscountCalculated.setSingleLine();
        priceAfterDiscountCalculated.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        priceAfterDiscountCalculated.setTextColor(ContextCompat.getColor(this, R.color.black));
        priceAfterDiscountCalculated.setPadding(10, 10, 10, 10);
        priceAfterDiscountCalculated.setTextSize(15f);
        priceAfterDiscountCalculated.setHint("0");
        priceAfterDiscountCalculated.setSingleLine();
        priceAfterDiscountCalculated.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        priceAfterViews.add(priceAfterDiscountCalculated);
        tableRow.addView(priceAfterDiscountCalculated);

        // The row is added before its listener, unlike in buildSchemeRows. The order has no effect
        // because the listener only runs on a text change.
        binding.schemesTable.addView(tableRow);


        priceDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int discountValue = 0;
                if (!s.toString().equalsIgnoreCase("") && Integer.parseInt(s.toString()) > 0) {
                    int totalPrice = 0;
                    if (page.equalsIgnoreCase("UserPost")) {
                        if (!filterName.equalsIgnoreCase("All")) {
                            for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(j).getPhoneModel().getName())) {
                                    totalPrice = existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                                }
                            }
                        } else {
                            for (int j = 0; j < existingRequest.getPriceLists().size(); j++) {
                                totalPrice += existingRequest.getPriceLists().get(j).getPrice() * existingRequest.getPriceLists().get(j).getQuantity();
                            }
                        }
                        if (discountType.equalsIgnoreCase("%")) {
                            discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                            totalPrice = totalPrice - discountValue;
                        } else if (discountType.equalsIgnoreCase("value")) {
                            discountValue = Integer.parseInt(priceDiscount.getText().toString());
                            totalPrice = totalPrice - discountValue;
                        } else {
                            priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                            return;
                        }
                    } else {
                        if (!filterName.equalsIgnoreCase("All")) {
                            for (int j = 0; j < postModels.size(); j++) {
                                if (filterName.equalsIgnoreCase(postModels.get(j).getModel())) {
                                    totalPrice = Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                                }
                            }
                        } else {
                            for (int j = 0; j < postModels.size(); j++) {
                                totalPrice += Integer.parseInt(postModels.get(j).getPrice()) * Integer.parseInt(postModels.get(j).getQty());
                            }
                        }
                        if (discountType.equalsIgnoreCase("%")) {
                            discountValue = (totalPrice * Integer.parseInt(priceDiscount.getText().toString())) / 100;
                            totalPrice = totalPrice - discountValue;
                        } else if (discountType.equalsIgnoreCase("value")) {
                            discountValue = Integer.parseInt(priceDiscount.getText().toString());
                            totalPrice = totalPrice - discountValue;
                        }

                    }
                    priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                } else {
                    // As in the rows built by buildSchemeRows, an empty or zero discount sums
                    // price times quantity for the models matching filterName.
                    int totalPrice = 0;
                    if (page.equalsIgnoreCase("UserPost")) {
                        for (int l = 0; l < existingRequest.getPriceLists().size(); l++) {
                            if (filterName.equalsIgnoreCase(existingRequest.getPriceLists().get(l).getPhoneModel().getName())) {
                                totalPrice += existingRequest.getPriceLists().get(l).getPrice() * existingRequest.getPriceLists().get(l).getQuantity();
                            }

                        }
                    } else {
                        for (int k = 0; k < postModels.size(); k++) {
                            if (filterName.equalsIgnoreCase(postModels.get(k).getModel())) {
                                totalPrice += Integer.parseInt(postModels.get(k).getPrice()) * Integer.parseInt(postModels.get(k).getQty());
                            }
                        }
                    }
                    priceAfterDiscountCalculated.setText(String.valueOf(totalPrice));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the bid subscription sent for the Feeds page and for EditPost with postCall 2. Lines
     * come from the existing post's quotations on the UserPost and ConfirmPost pages and from
     * postModels elsewhere, and order status and subscribed user are filled with empty
     * placeholders. When postCall is 1 and schemes are open, tiers read from the scheme rows
     * replace one scheme list on existingRequest, which then becomes the bid's post.
     */
    private BidSubscription buildBidRequest() {
        BidSubscription request = new BidSubscription();
        UserProfile user = new UserProfile();
        List<BidPrice> bidList = new ArrayList<>();

        if (postId != 0L) {
            request.setId(postId);
        }
        // Quotation lines keep the model's and brand's ids as received, and the expected price
        // becomes the bid price.
        if (page.equalsIgnoreCase("UserPost") || page.equalsIgnoreCase("ConfirmPost")) {
            for (int i = 0; i < existingRequest.getRequestForQuotations().size(); i++) {
                BidPrice list = new BidPrice();
                PhoneModel2 phoneModel = new PhoneModel2();
                phoneModel.setId(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getId());
                phoneModel.setName(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getName());
                PhoneBrand phoneBrand = new PhoneBrand();
                phoneBrand.setName(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getName());
                phoneBrand.setId(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getId());
                phoneModel.setPhoneBrand(phoneBrand);
                list.setPhoneModel(phoneModel);
                list.setQuantity(existingRequest.getRequestForQuotations().get(i).getQuantity());
                list.setPrice(existingRequest.getRequestForQuotations().get(i).getExpectedPrice());
                list.setDescription(existingRequest.getRequestForQuotations().get(i).getDescription());
                // Every line starts with all four status flags false.
                list.setLimitedTime(false);
                list.setLimitedStock(false);
                list.setPriceIncreased(false);
                list.setPriceDecreased(false);
                bidList.add(list);
            }
        } else {
            // Cart rows carry a model id but no brand id, so only the brand name is set.
            for (int i = 0; i < postModels.size(); i++) {
                BidPrice list = new BidPrice();
                PhoneModel2 phoneModel = new PhoneModel2();
                phoneModel.setId(postModels.get(i).getModelId());
                phoneModel.setName(postModels.get(i).getModel());
                PhoneBrand phoneBrand = new PhoneBrand();
                phoneBrand.setName(postModels.get(i).getBrand());
                phoneModel.setPhoneBrand(phoneBrand);
                list.setPhoneModel(phoneModel);
                // Quantity and price are parsed from strings, so a non-numeric cart value throws
                // NumberFormatException here.
                list.setQuantity(Integer.parseInt(postModels.get(i).getQty()));
                list.setPrice(Integer.parseInt(postModels.get(i).getPrice()));
                list.setDescription(postModels.get(i).getDesc());
                list.setLimitedTime(false);
                list.setLimitedStock(false);
                list.setPriceIncreased(false);
                list.setPriceDecreased(false);
                bidList.add(list);
            }

        }
        request.setBidPriceLists(bidList);
        // Placeholder status with id 0 and an empty name.
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setId(0L);
        orderStatus.setName("");
        request.setOrderStatus(orderStatus);
        // Placeholder user with an empty id and name and every open flag off.
        user.setId("");
        user.setName("");
        user.setOpenFollow(false);
        user.setOpenMessage(false);
        user.setOpenProfile(false);
        request.setSubscribedUser(user);
        List<PriceTier> quantityPrices = new ArrayList<>();
        List<DiscountTier> valuePrices = new ArrayList<>();
        // Tiers are only read for price lists with the scheme section open. Otherwise
        // existingRequest keeps whatever schemes it had.
        if (postCall == 1) {
            if (schemesEnabled) {
                for (int j = 0; j < discountInputs.size(); j++) {
                    // A row with any empty cell raises a toast and is skipped, and the loop goes
                    // on. Three rows with the second incomplete give one toast and tiers from rows
                    // one and three.
                    if (rangeFromInputs.get(j).getText().toString().equalsIgnoreCase("") || rangeToInputs.get(j).getText().toString().equalsIgnoreCase("") || discountInputs.get(j).getText().toString().equalsIgnoreCase("") || priceAfterViews.get(j).getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please Enter the schemes values", Toast.LENGTH_SHORT).show();
                    } else {
                        if (schemeMode == 0) {
                            PriceTier tier = new PriceTier();
                            tier.setStartRange(Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                            tier.setEndRange(Integer.parseInt(rangeToInputs.get(j).getText().toString()));
                            // "%" stores a percent. Every other discount type, including "% or
                            // Value", stores a flat value.
                            if (discountType.equalsIgnoreCase("%")) {
                                tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                            } else {
                                tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                            }
                            // All marks the tier for every model. Otherwise the tier names the
                            // filtered model by filterName and filterId.
                            if (filterName.equalsIgnoreCase("All")) {
                                tier.setForAll(true);
                            } else {
                                tier.setForAll(false);
                                PhoneModel2 phoneModel = new PhoneModel2();
                                phoneModel.setName(filterName);
                                phoneModel.setId(filterId);
                                tier.setPhoneModel(phoneModel);
                            }
                            // The price after discount is read from the row's view as shown, not
                            // recomputed.
                            tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                            quantityPrices.add(tier);
                        } else if (schemeMode == 1) {
                            DiscountTier tier = new DiscountTier();
                            tier.setStartRange(Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                            tier.setEndRange(Integer.parseInt(rangeToInputs.get(j).getText().toString()));
                            if (discountType.equalsIgnoreCase("%")) {
                                tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                            } else {
                                tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                            }
                            tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                            valuePrices.add(tier);
                        }
                    }
                }
                // Only the list for the current mode is replaced; the other kind on
                // existingRequest is left as it was.
                if (schemeMode == 1) {
                    existingRequest.setValueSchemes(valuePrices);
                } else if (schemeMode == 0) {
                    existingRequest.setQuantityPriceSchemes(quantityPrices);
                }
            }
        }

        // The post built or loaded earlier becomes the bid's post, including any tiers just
        // written into it.
        request.setPost(existingRequest);
        return request;
    }

    /**
     * Fills priceListRequest and returns it. On the UserPost and ConfirmPost pages it copies the
     * existing post's title and lines, using model id 1 on each line, and builds tiers from every
     * row whose two range fields are filled, with or without schemesEnabled. On other pages it
     * sets the id, folds the selected hashtags and title mentions into the title, builds lines
     * from postModels, and builds tiers only while schemes are open, from rows with all four cells
     * filled. Both paths end by attaching the chosen condition.
     */
    private Post2 buildPriceListRequest() {
        if (page.equalsIgnoreCase("UserPost") || page.equalsIgnoreCase("ConfirmPost")) {
            // On this path the title comes from the existing post, not from the title field.
            priceListRequest.setTitle(existingRequest.getTitle());
            // On this path the post visibility is reset to null, unless direct recipients were
            // chosen, and the like count is set to 0.
            if (shareType != PostType.DIRECT) {
                priceListRequest.setPostVisibility(null);
            }
            priceListRequest.setLikeCount(0);
            List<PhoneRequest> requestForQuotations = new ArrayList<>();
            List<PhoneOffer> phoneOffers = new ArrayList<>();
            List<PriceTier> priceTiers = new ArrayList<>();
            List<DiscountTier> discountTiers = new ArrayList<>();
            // postCall 1 copies price-list lines into offers; any other value copies quotation
            // lines.
            if (postCall == 1) {
                for (int i = 0; i < existingRequest.getPriceLists().size(); i++) {
                    PhoneOffer offer = new PhoneOffer();
                    PhoneModel2 phoneModel = new PhoneModel2();
                    // Model id is fixed at 1 on these lines; only the brand keeps its received id.
                    phoneModel.setId(1L);
                    phoneModel.setName(existingRequest.getPriceLists().get(i).getPhoneModel().getName());
                    PhoneBrand phoneBrand = new PhoneBrand();
                    phoneBrand.setName(existingRequest.getPriceLists().get(i).getPhoneModel().getPhoneBrand().getName());
                    phoneBrand.setId(existingRequest.getPriceLists().get(i).getPhoneModel().getPhoneBrand().getId());
                    phoneModel.setPhoneBrand(phoneBrand);
                    offer.setPhoneModel(phoneModel);
                    offer.setQuantity(existingRequest.getPriceLists().get(i).getQuantity());
                    offer.setPrice(existingRequest.getPriceLists().get(i).getPrice());
                    offer.setDescription(existingRequest.getPriceLists().get(i).getDescription());
                    offer.setLimitedTime(false);
                    offer.setLimitedStock(false);
                    offer.setPriceIncreased(false);
                    offer.setPriceDecreased(false);
                    phoneOffers.add(offer);
                }
            } else {
                for (int i = 0; i < existingRequest.getRequestForQuotations().size(); i++) {
                    PhoneRequest request = new PhoneRequest();
                    PhoneModel2 phoneModel = new PhoneModel2();
                    phoneModel.setId(1L);
                    phoneModel.setName(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getName());
                    PhoneBrand phoneBrand = new PhoneBrand();
                    phoneBrand.setName(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getName());
                    phoneBrand.setId(existingRequest.getRequestForQuotations().get(i).getPhoneModel().getPhoneBrand().getId());
                    phoneModel.setPhoneBrand(phoneBrand);
                    request.setPhoneModel(phoneModel);
                    request.setQuantity(existingRequest.getRequestForQuotations().get(i).getQuantity());
                    request.setExpectedPrice(existingRequest.getRequestForQuotations().get(i).getExpectedPrice());
                    request.setDescription(existingRequest.getRequestForQuotations().get(i).getDescription());
                    requestForQuotations.add(request);
                }
            }
            if (postCall == 1) {
                // A row is taken when both range fields have text. Its discount and price-after
                // cells are then parsed directly, so they are expected to hold numbers.
                if (discountInputs != null && discountInputs.size() > 0) {
                    for (int j = 0; j < discountInputs.size(); j++) {
                        if (rangeFromInputs != null && rangeFromInputs.size() > 0 && !rangeFromInputs.get(j).getText().toString().equalsIgnoreCase("")) {
                            if (rangeToInputs != null && rangeToInputs.size() > 0 && !rangeToInputs.get(j).getText().toString().equalsIgnoreCase("")) {
                                if (schemeMode == 0) {
                                    PriceTier tier = new PriceTier();
                                    tier.setStartRange(rangeFromInputs.get(j).getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                                    tier.setEndRange(rangeToInputs.get(j).getText().toString().equalsIgnoreCase("") ? tier.getStartRange() + 1 : Integer.parseInt(rangeToInputs.get(j).getText().toString()));
                                    if (filterName.equalsIgnoreCase("All")) {
                                        tier.setForAll(true);
                                    } else {
                                        tier.setForAll(false);
                                        PhoneModel2 phoneModel = new PhoneModel2();
                                        phoneModel.setName(filterName);
                                        phoneModel.setId(filterId);
                                        tier.setPhoneModel(phoneModel);
                                    }
                                    if (discountType.equalsIgnoreCase("%")) {
                                        tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                    } else {
                                        tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                    }
                                    tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                                    priceTiers.add(tier);
                                } else if (schemeMode == 1) {
                                    DiscountTier tier = new DiscountTier();
                                    tier.setStartRange(rangeFromInputs.get(j).getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                                    tier.setEndRange(rangeToInputs.get(j).getText().toString().equalsIgnoreCase("") ? tier.getStartRange() + 1 : Integer.parseInt(rangeToInputs.get(j).getText().toString()));
                                    if (discountType.equalsIgnoreCase("%")) {
                                        tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                    } else {
                                        tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                    }
                                    tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                                    discountTiers.add(tier);
                                }
                            }
                        }
                    }
                }
                // The quantity tiers are set, possibly as an empty list, whenever postCall is 1.
                // The value tiers are attached in value mode.
                priceListRequest.setQuantityPriceSchemes(priceTiers);
                if (schemeMode == 1) {
                    priceListRequest.setValueSchemes(discountTiers);
                }
            }
            // Exactly one of the two line lists is attached, chosen by postCall.
            if (postCall == 1) {
                priceListRequest.setPriceLists(phoneOffers);
            } else {
                priceListRequest.setRequestForQuotations(requestForQuotations);
            }

        } else {
            // A new post starts with no likes, and an id is set only when editing a known post.
            priceListRequest.setLikeCount(0);
            if (postId != 0L) {
                priceListRequest.setId(postId);
            }
            // Local list that hides the field of the same name. It collects the checked hashtags
            // plus the mentions found in the title.
            List<Hashtag> selectedHashtags = new ArrayList<>();
            // Hashtags reach the title only after the hashtag popup was confirmed. With the other
            // share types, this path leaves the title and hashtags unset.
            if (hashtagsSelected) {
                if (hashtags != null && hashtags.size() > 0) {

                    for (Hashtag hashtag : hashtags) {
                        if (hashtag.isSelected()) {
                            selectedHashtags.add(hashtag);
                        }
                    }

                    try {
                        List<Hashtag> mentions = new ArrayList<>();
                        // Mentions are extracted from the title by SpanUtils. Any exception is
                        // printed and the hashtags gathered so far are kept.
                        if (SpanUtils.extractMentions(new SpannableString(title)) != null && SpanUtils.extractMentions(new SpannableString(title)).size() > 0) {
                            selectedHashtags.addAll(SpanUtils.extractMentions(new SpannableString(title)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A LinkedHashSet drops the entries that Hashtag's equals treats as the
                        // same, keeping the first one and the original order.
                        Set<Hashtag> removeDoubleValuesAndDuplicates = new LinkedHashSet<>();
                        removeDoubleValuesAndDuplicates.addAll(selectedHashtags);
                        selectedHashtags.clear();
                        selectedHashtags.addAll(removeDoubleValuesAndDuplicates);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Second pass by tag text through removeDuplicateHashtags, whose result
                        // order need not match its input.
                        selectedHashtags = removeDuplicateHashtags(selectedHashtags);
                        if (selectedHashtags != null && selectedHashtags.size() > 0) {
                            // Keeps only the title's first line, then adds a newline, a space and
                            // each tag as "#tag ". For example "Deals\n#old" with the tags sale
                            // and new becomes "Deals\n #sale #new ", in the order the dedupe
                            // returns them.
                            title = title.split("\n")[0];
                            title = title + "\n ";
                            for (int i = 0; i < selectedHashtags.size(); i++) {
                                Hashtag hashtag = selectedHashtags.get(i);
                                title = title + "#" + hashtag.getHashtag() + " ";
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // These are the only title and hashtag setters on the new-post path, so
                    // without confirmed hashtags this method gives the request no title. The title
                    // still travels to the confirm screen as its own intent extra.
                    priceListRequest.setTitle(title);
                    priceListRequest.setHashtags(selectedHashtags);
                }
            }
            List<PhoneRequest> requestForQuotations = new ArrayList<>();
            List<PhoneOffer> phoneOffers = new ArrayList<>();
            List<PriceTier> priceTiers = new ArrayList<>();
            List<DiscountTier> discountTiers = new ArrayList<>();
            // One line per cart row: an offer when postCall is 1, otherwise a quotation request
            // with model id 1 and no brand id.
            for (int i = 0; i < postModels.size(); i++) {
                if (postCall == 1) {
                    PhoneOffer offer = new PhoneOffer();
                    PhoneModel2 phoneModel = new PhoneModel2();
                    phoneModel.setId(postModels.get(i).getModelId());
                    phoneModel.setName(postModels.get(i).getModel());
                    PhoneBrand phoneBrand = new PhoneBrand();
                    phoneBrand.setName(postModels.get(i).getBrand());
                    phoneModel.setPhoneBrand(phoneBrand);
                    offer.setPhoneModel(phoneModel);
                    offer.setQuantity(Integer.parseInt(postModels.get(i).getQty()));
                    offer.setPrice(Integer.parseInt(postModels.get(i).getPrice()));
                    offer.setDescription(postModels.get(i).getDesc());
                    offer.setLimitedTime(false);
                    offer.setLimitedStock(false);
                    offer.setPriceIncreased(false);
                    offer.setPriceDecreased(false);
                    phoneOffers.add(offer);
                } else {
                    PhoneRequest request = new PhoneRequest();
                    PhoneModel2 phoneModel = new PhoneModel2();

                    phoneModel.setId(1L);
                    phoneModel.setName(postModels.get(i).getModel());
                    PhoneBrand phoneBrand = new PhoneBrand();
                    phoneBrand.setName(postModels.get(i).getBrand());
                    phoneModel.setPhoneBrand(phoneBrand);
                    request.setPhoneModel(phoneModel);
                    request.setQuantity(Integer.parseInt(postModels.get(i).getQty()));
                    request.setExpectedPrice(Integer.parseInt(postModels.get(i).getPrice()));
                    request.setDescription(postModels.get(i).getDesc());
                    requestForQuotations.add(request);
                }
            }
            if (postCall == 1) {
                if (schemesEnabled) {
                    for (int j = 0; j < discountInputs.size(); j++) {
                        // Same rule as in buildBidRequest: an incomplete row raises a toast, is
                        // skipped, and the loop continues.
                        if (rangeFromInputs.get(j).getText().toString().equalsIgnoreCase("") || rangeToInputs.get(j).getText().toString().equalsIgnoreCase("") || discountInputs.get(j).getText().toString().equalsIgnoreCase("") || priceAfterViews.get(j).getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, "Please Enter the schemes values", Toast.LENGTH_SHORT).show();
                        } else {

                            if (schemeMode == 0) {
                                PriceTier tier = new PriceTier();
                                tier.setStartRange(Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                                tier.setEndRange(Integer.parseInt(rangeToInputs.get(j).getText().toString()));

                                if (filterName.equalsIgnoreCase("All")) {
                                    tier.setForAll(true);
                                } else {
                                    tier.setForAll(false);
                                    PhoneModel2 phoneModel = new PhoneModel2();
                                    phoneModel.setName(filterName);
                                    phoneModel.setId(filterId);
                                    tier.setPhoneModel(phoneModel);
                                }
                                if (discountType.equalsIgnoreCase("%")) {
                                    tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                } else {
                                    tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                }

                                tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                                priceTiers.add(tier);

                            } else if (schemeMode == 1) {
                                DiscountTier tier = new DiscountTier();
                                tier.setStartRange(Integer.parseInt(rangeFromInputs.get(j).getText().toString()));
                                tier.setEndRange(Integer.parseInt(rangeToInputs.get(j).getText().toString()));
                                if (discountType.equalsIgnoreCase("%")) {
                                    tier.setPercent(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                } else {
                                    tier.setValue(Integer.parseInt(discountInputs.get(j).getText().toString()));
                                }

                                tier.setPriceAfterDiscount(Integer.parseInt(priceAfterViews.get(j).getText().toString()));
                                discountTiers.add(tier);
                            }
                        }
                    }
                    // Only the list for the current mode is set on the request.
                    if (schemeMode == 1) {
                        priceListRequest.setValueSchemes(discountTiers);
                    } else if (schemeMode == 0) {
                        priceListRequest.setQuantityPriceSchemes(priceTiers);
                    }
                }
            }
            if (postCall == 1) {
                priceListRequest.setPriceLists(phoneOffers);
            } else {
                priceListRequest.setRequestForQuotations(requestForQuotations);
            }
        }
        // The condition comes from postCategory and postState, 1 and "New" unless a condition
        // button or setPostType changed them.
        SelectableCondition condition = new SelectableCondition();
        condition.setId(postCategory);
        condition.setConditionName(postState);
        priceListRequest.setPostCondition(condition);
        return priceListRequest;
    }

    /**
     * Opens the visibility sheet; the tapped view is not used.
     */
    private void addAdView(View view) {
        showPostTypeSheet();
    }

    /**
     * Shows a loading dialog and fetches the post by id. On success it stores the post, draws the
     * model table and the series filter, takes the post's title and shows how many price-list
     * lines it has. The dialog is hidden on success, on failure and when there is no network.
     */
    private void loadPriceList(Long postId) {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            String authValue = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getPriceList(authValue, postId).enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    // Assigned before status is checked, so a response with a failed status
                    // replaces existingRequest too.
                    existingRequest = response.body();
                    if (status) {
                        // The table and filter are drawn here rather than in onCreate because on
                        // UserPost and Feeds the data only exists once this call returns.
                        buildTableHeader();
                        setupFilters();
                        title = existingRequest.getTitle();
                        // Shows how many price-list lines the loaded post has.
                        binding.modelsCount.setText(existingRequest.getPriceLists().size() + " added");
                    }

                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(PriceListTemplateActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Replaces the condition list's adapter with one over the given conditions, whose selection
     * flags are already set.
     */
    private void showConditions(List<SelectableCondition> conditions) {
        conditionAdapter = new PostConditionAdapter(this, conditions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.conditionsRv.setLayoutManager(layoutManager);
        binding.conditionsRv.setAdapter(conditionAdapter);
        conditionAdapter.notifyDataSetChanged();
    }


    /**
     * Records the chosen visibility, sets the matching icon and flags on priceListRequest, then
     * moves on. Public and private go straight to openConfirmScreen; direct first loads followers
     * to pick from, and hashtag first loads the user's hashtags. Each case turns on exactly one of
     * public, friends-only and visible-to-users, and only the hashtag case also sets hashtag-only.
     */
    private void applyShareType(PostType shareType) {
        this.shareType = shareType;
        switch (shareType) {
            case PUBLIC:
                Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_public_24dp);
                if (drawable != null) {
                    binding.postTypeIcon.setImageDrawable(drawable);
                }
                if (priceListRequest != null) {
                    priceListRequest.setIsPublicPost(true);
                    priceListRequest.setFriendsOnlyPost(false);
                    priceListRequest.setPostVisibleToUsers(false);
                }
                openConfirmScreen();
                break;
            case PRIVATE:
                // Reuses the drawable variable declared in the PUBLIC case, because the cases of a
                // switch share one scope.
                drawable = AppCompatResources.getDrawable(this, R.drawable.ic_lock_outline_24dp);
                if (drawable != null) {
                    binding.postTypeIcon.setImageDrawable(drawable);
                }
                if (priceListRequest != null) {
                    priceListRequest.setIsPublicPost(false);
                    priceListRequest.setFriendsOnlyPost(true);
                    priceListRequest.setPostVisibleToUsers(false);
                }
                openConfirmScreen();
                break;
            case DIRECT:
                drawable = AppCompatResources.getDrawable(this, R.drawable.ic_email_24dp);
                binding.postTypeIcon.setImageDrawable(drawable);
                if (priceListRequest != null) {
                    priceListRequest.setIsPublicPost(false);
                    priceListRequest.setFriendsOnlyPost(false);
                    priceListRequest.setPostVisibleToUsers(true);
                }
                // The popup's done button calls openConfirmScreen once at least one follower is
                // picked.
                loadUsers("direct");
                break;
            case HASHTAG:
                drawable = AppCompatResources.getDrawable(this, R.drawable.ic_hashtag_32dp);
                if (drawable != null) {
                    binding.postTypeIcon.setImageDrawable(drawable);
                }
                if (priceListRequest != null) {
                    priceListRequest.setIsPublicPost(false);
                    priceListRequest.setFriendsOnlyPost(false);
                    priceListRequest.setPostVisibleToUsers(true);
                    priceListRequest.setHashtagOnlyPost(true);
                }
                // As with direct sharing, the confirm screen opens only after the popup's done
                // button finds a selection.
                loadHashtags();
                break;
        }
    }

    /**
     * Builds the request for the current page, starts ConfirmPriceListActivity with it and closes
     * this screen. Feeds sends a bid request; EditPost sends a post when postCall is 1 or a bid
     * when it is 2; every other page is sent as UserPost with a post. The title extra is added
     * after the builders run, so it includes any hashtags that buildPriceListRequest appended to
     * title.
     */
    private void openConfirmScreen() {
        Intent intent;
        if (!page.equalsIgnoreCase("Feeds")) {
            if (page.equalsIgnoreCase("EditPost")) {
                intent = new Intent(PriceListTemplateActivity.this, ConfirmPriceListActivity.class);
                // EditPost keeps its page name for the confirm screen.
                intent.putExtra("page", page);
                if (postCall == 1) {
                    intent.putExtra("userPost", buildPriceListRequest());
                } else if (postCall == 2) {
                    // For a postCall other than 1 or 2, neither request extra is added.
                    intent.putExtra("bidRequest", buildBidRequest());
                }
            } else {
                intent = new Intent(PriceListTemplateActivity.this, ConfirmPriceListActivity.class);
                // UserPost, ConfirmPost and new posts all reach the confirm screen labelled
                // UserPost.
                intent.putExtra("page", "UserPost");
                intent.putExtra("userPost", buildPriceListRequest());
            }
        } else {
            intent = new Intent(PriceListTemplateActivity.this, ConfirmPriceListActivity.class);
            intent.putExtra("page", "Feeds");
            intent.putExtra("bidRequest", buildBidRequest());
        }
        LogUtils.logError("pageValue=>" + page);
        intent.putExtra("title", title);
        intent.putExtra("postCall", postCall);
        intent.putExtra("getMeOn", "true");
        startActivity(intent);
        overridePendingTransition(R.anim.left_out, R.anim.right_enter);
        // Finished so this screen is not left behind the confirm screen.
        finish();
    }

    /**
     * A new sheet is created each time, and the choice comes back through onVisibilityChanged.
     */
    private void showPostTypeSheet() {
        visibilityDialog = VisibilityDialogFragment.newInstance();
        visibilityDialog.show(getSupportFragmentManager(), null);
    }


    /**
     * Keeps one hashtag per tag text: a later entry with the same text replaces the earlier one,
     * and entries with a null tag are dropped. The result comes from a HashMap, so its order need
     * not match the input. For example sale, new, sale again gives two entries, with the second
     * sale kept.
     */
    public List<Hashtag> removeDuplicateHashtags(List<Hashtag> hashtags) {
        Map<String, Hashtag> map = new HashMap<String, Hashtag>();
        for (int i = 0; i < hashtags.size(); i++) {
            if (hashtags.get(i).getHashtag() != null) {
                map.put(hashtags.get(i).getHashtag(), hashtags.get(i));
            }

        }
        return new ArrayList<Hashtag>(map.values());
    }

    /**
     * Stores the condition id and name that buildPriceListRequest attaches as the post condition.
     */
    public void setPostType(Long id, String name) {
        postCategory = id;
        postState = name;
    }

    /**
     * Fetches the user's followers. For type "direct" it clears each profile's verified flag,
     * keeps the list in followers and shows the user selection popup. An empty result shows a
     * toast; a failed status shows nothing.
     */
    public void loadUsers(String type) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String authValue = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getFollowers(authValue).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean status, String message) {
                    if (status) {
                        List<FollowSettings> users = response.body();
                        if (users != null && users.size() > 0) {
                            ArrayList<UserProfile> userProfiles = new ArrayList<>();
                            PostVisibility postVisibility = new PostVisibility();
                            for (int i = 0; i < users.size(); i++) {
                                // Each follow entry contributes its user profile.
                                userProfiles.add(users.get(i).getUser());
                            }
                            if (type != null && type.equalsIgnoreCase("followers")) {
                                PostVisibility visibility = new PostVisibility();
                                postVisibility.setVisibleToUsers(userProfiles);
                                priceListRequest.setPostVisibility(visibility);
                            } else if (type != null && type.equalsIgnoreCase("direct")) {
                                for (UserProfile userProfile : userProfiles) {
                                    // The verified flag serves as the selection mark in the popup,
                                    // so everyone starts unselected.
                                    userProfile.setVerified(false);
                                }
                                followers = userProfiles;
                                showSelectionPopup("follow", null, userProfiles);
                            }
                        } else {
                            Toast.makeText(PriceListTemplateActivity.this, "No followers found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(PriceListTemplateActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Sets the series filter and rebuilds the scheme rows from scratch, so values typed into rows
     * that were not prefilled are lost. The new rows' totals use the new filter.
     */
    public void setFilter(String priceFor, Long id) {
        filterName = priceFor;
        filterId = id;
        binding.schemesTable.removeAllViews();
        buildSchemeRows();
    }

    /**
     * Shows a full-screen popup listing either users (title "follow") or hashtags. On done it
     * turns the selection into visibility or hashtags on priceListRequest and opens the confirm
     * screen. With nothing selected a toast asks for a choice and the popup stays open; with an
     * empty list done does nothing.
     */
    public void showSelectionPopup(String title, List<Hashtag> hashtags, ArrayList<UserProfile> users) {
        LayoutInflater layoutInflater = (LayoutInflater) PriceListTemplateActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Stored so setHashtagAt and the done handler work on the list the adapter shows; it is
        // null when users are listed.
        this.hashtags = hashtags;
        popupView = layoutInflater.inflate(R.layout.user_list_followers, null, false);
        TextView done = popupView.findViewById(R.id.done);
        RecyclerView rvUsers = popupView.findViewById(R.id.user_rv);
        TextView titleView = popupView.findViewById(R.id.title);
        // The display size is read here, but the popup size below comes from the display metrics.
        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        int width;
        int height;

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        // Created not focusable and sized to the screen in pixels; the height is then set to
        // MATCH_PARENT.
        followersPopup = new PopupWindow(popupView, width, height, false);
        followersPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        followersPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        followersPopup.setOutsideTouchable(false);
        followersPopup.setAnimationStyle(R.style.PopupAnimation);
        FollowListAdapter followListAdapter;
        if (title != null && title.equalsIgnoreCase("follow")) {
            titleView.setText("Select Users");
            followListAdapter = new FollowListAdapter(this, users, "follow", "price_list_post_type");
        } else {
            titleView.setText("Select HashTag");
            followListAdapter = new FollowListAdapter(this, hashtags, "price_list_post_type");
        }
        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        rvUsers.setAdapter(followListAdapter);
        followListAdapter.notifyDataSetChanged();
        // Anchored on the root layout, centred and offset 100 pixels down.
        followersPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followersPopup != null) {
                    // The field is reset on each press so earlier picks do not carry over.
                    selectedHashtags = new ArrayList<>();
                    ArrayList<UserProfile> userProfiles = new ArrayList<>();
                    // title here is this method's parameter, "follow" or "hashtag", not the post
                    // title field.
                    if (title.equalsIgnoreCase("follow")) {
                        if (followers == null || followers.size() <= 0) {

                        } else {
                            if (followers != null && followers.size() > 0) {
                                for (UserProfile user : followers) {
                                    // A true verified flag means the row was picked; setFollowerAt
                                    // keeps it current.
                                    if (user.getVerified()) {
                                        userProfiles.add(user);
                                    }
                                }

                                if (userProfiles.size() > 0) {
                                    PostVisibility visibility = new PostVisibility();
                                    visibility.setVisibleToUsers(userProfiles);
                                    // Only the picked users see the post. buildPriceListRequest
                                    // does not reset this while the share type is DIRECT.
                                    priceListRequest.setPostVisibility(visibility);
                                    openConfirmScreen();
                                    followersPopup.dismiss();
                                } else {
                                    DialogUtils.showToast(PriceListTemplateActivity.this, "Please Select from the List");
                                }
                            }
                        }
                    } else {
                        List<Hashtag> currentHashtags = PriceListTemplateActivity.this.hashtags;
                        if (currentHashtags == null || currentHashtags.size() <= 0) {

                        } else {

                            for (Hashtag hashtag : currentHashtags) {
                                if (hashtag.isSelected()) {
                                    selectedHashtags.add(hashtag);
                                }
                            }

                            if (selectedHashtags != null && selectedHashtags.size() > 0) {

                                // hashtagsSelected lets buildPriceListRequest, run by
                                // openConfirmScreen, add these tags to the title.
                                priceListRequest.setHashtags(selectedHashtags);
                                hashtagsSelected = true;
                                followersPopup.dismiss();
                                openConfirmScreen();
                            } else {
                                DialogUtils.showToast(PriceListTemplateActivity.this, "Please Select HashTags from the List");
                            }

                        }


                    }
                }
            }
        });

    }

    /**
     * Callback from the visibility sheet: it closes the sheet, then applies the chosen type.
     */
    @Override
    public void onVisibilityChanged(PostType postType) {
        if (visibilityDialog != null) {
            visibilityDialog.dismiss();
        }
        applyShareType(postType);
    }

    /**
     * Keeps the selection flag of the hashtag at a list position. An empty list gets the hashtag
     * appended. Otherwise adapterPosition must be inside the list, because get throws for an index
     * past the end, and only the selected flag is copied.
     */
    public void setHashtagAt(Hashtag hashtag, int adapterPosition) {
        if (hashtags == null) {
            hashtags = new ArrayList<>();
        }
        if (hashtags.size() > 0 && hashtags.get(adapterPosition) != null) {
            hashtags.get(adapterPosition).setSelected(hashtag.isSelected());
        } else {
            hashtags.add(hashtag);
        }
    }

    /**
     * Same rule for followers, copying the verified flag that serves as the selection mark.
     */
    public void setFollowerAt(UserProfile user, int adapterPosition) {
        if (followers == null) {
            followers = new ArrayList<>();
        }
        if (followers.size() > 0 && followers.get(adapterPosition) != null) {
            followers.get(adapterPosition).setVerified(user.getVerified());
        } else {
            followers.add(user);
        }
    }

    /**
     * Shows a loading dialog and fetches the user's profile for its hashtags. A non-empty list
     * opens the hashtag popup and an empty one shows a toast. The dialog is hidden before any
     * result is handled, and a failure only hides it.
     */
    public void loadHashtags() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            String authValue = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getUserHashtags(authValue).enqueue(new ApiCallback<UserProfile>(this) {
                @Override
                public void handleResponse(Response<UserProfile> response, boolean status, String message) {
                    hideProgressDialog();
                    if (status) {
                        UserProfile profile = response.body();
                        if (profile.getHashtags() != null && profile.getHashtags().size() > 0) {
                            showSelectionPopup("hashtag", profile.getHashtags(), null);
                        } else {
                            Toast.makeText(PriceListTemplateActivity.this, "You don't have any hash tags to select", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void handleError(boolean b, String s) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Back closes an open selection popup and reopens the visibility sheet. Otherwise it returns
     * to post creation for UserPost, or to the model picker for every other page, passing title,
     * postCall and that page's own data.
     */
    @Override
    public void onBackPressed() {
        if (followersPopup != null && followersPopup.isShowing()) {
            followersPopup.dismiss();
            showPostTypeSheet();
        } else {
            if (page.equalsIgnoreCase("UserPost")) {
                startActivity(new Intent(PriceListTemplateActivity.this, CreatePostActivity.class));
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            } else {
                Intent intent = new Intent(PriceListTemplateActivity.this, AddModelsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("postCall", postCall);
                if (page.equalsIgnoreCase("Feeds")) {
                    intent.putExtra("page", "Feeds");
                    // Feeds passes only the post id; ConfirmPost passes the whole post.
                    intent.putExtra("postId", existingRequest.getId());
                } else if (page.equalsIgnoreCase("ConfirmPost")) {
                    intent.putExtra("page", "ConfirmPost");
                    intent.putExtra("postRequest", existingRequest);
                } else {
                    // Every other page, EditPost included, returns as AddPost with the cart rows.
                    intent.putExtra("page", "AddPost");
                    intent.putParcelableArrayListExtra("postModel", (ArrayList<? extends Parcelable>) postModels);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                finish();
            }

        }
    }

    /**
     * Reads page and postCall from the intent, loads or unpacks the data for that page, wires
     * every button and, except on UserPost and Feeds, draws the tables at once. The page extra
     * must be present, since every branch calls equalsIgnoreCase on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_list_template);
        // Created here so the visibility and popup code has a request to fill.
        priceListRequest = new Post2();
        binding.postTypeIcon.setOnClickListener(v -> addAdView(v));
        page = getIntent().getStringExtra("page");
        // UserPost loads the post from the server; the table and filter are drawn in
        // loadPriceList's callback.
        if (page.equalsIgnoreCase("UserPost")) {
            Long id = getIntent().getLongExtra("postId", 0L);
            postCall = getIntent().getIntExtra("postCall", 1);
            loadPriceList(id);
        } else if (page.equalsIgnoreCase("ConfirmPost")) {
            postCall = getIntent().getIntExtra("postCall", 1);
            // ConfirmPost brings the whole post in the intent, so nothing is fetched.
            existingRequest = getIntent().getParcelableExtra("postRequest");
            title = existingRequest.getTitle();
            if (existingRequest != null && existingRequest.getId() != null) {
                postId = existingRequest.getId();
            }
            if (postCall == 1) {
                binding.modelsCount.setText(existingRequest.getPriceLists().size() + " added");
                // A post with quantity schemes opens in quantity mode, otherwise one with value
                // schemes opens in value mode. With neither, schemeMode keeps its default of 0.
                if (existingRequest != null && existingRequest.getQuantityPriceSchemes() != null && existingRequest.getQuantityPriceSchemes().size() > 0) {
                    schemeMode = 0;
                } else if (existingRequest != null && existingRequest.getValueSchemes() != null && existingRequest.getValueSchemes().size() > 0) {
                    schemeMode = 1;
                }
            }
        } else if (page.equalsIgnoreCase("Feeds")) {
            // Feeds both fetches the post and takes the cart rows and title from the intent; the
            // title is replaced again once the fetch returns.
            Long id = getIntent().getLongExtra("postId", 0L);
            loadPriceList(id);
            title = getIntent().getStringExtra("title");
            postCall = getIntent().getIntExtra("postCall", 1);
            postModels = getIntent().getParcelableArrayListExtra("postModel");

        } else if (page.equalsIgnoreCase("EditPost")) {
            // EditPost gets cart rows plus the id of the post being edited, which the builders
            // copy when non-zero.
            postModels = getIntent().getParcelableArrayListExtra("postModel");
            title = getIntent().getStringExtra("title");
            postCall = getIntent().getIntExtra("postCall", 1);
            postId = getIntent().getLongExtra("postId", 0L);
            binding.modelsCount.setText(postModels.size() + " added");
        } else {
            postModels = getIntent().getParcelableArrayListExtra("postModel");
            title = getIntent().getStringExtra("title");
            postCall = getIntent().getIntExtra("postCall", 1);
            binding.modelsCount.setText(postModels.size() + " added");
        }

        // The condition list is fetched for every page.
        loadPostConditions();
        // Price lists enable the scheme controls and the series filter; quotations disable them
        // and retitle the toolbar. The options layout stays hidden either way.
        if (postCall == 1) {
            binding.schemesTable.setEnabled(true);
            binding.removeSchemes.setEnabled(true);
            binding.addSchemes.setEnabled(true);
            binding.seriesRv.setEnabled(true);
            binding.optionsLayout.setVisibility(View.GONE);
            binding.toolbarTitle.setText("Create Price List");
        } else {
            binding.schemesTable.setEnabled(false);
            binding.removeSchemes.setEnabled(false);
            binding.addSchemes.setEnabled(false);
            binding.seriesRv.setEnabled(false);
            binding.optionsLayout.setVisibility(View.GONE);
            binding.toolbarTitle.setText("Create RFQ");
        }

        // Each condition button only sets the id, 1 to 4; postState stays as it was.
        binding.conditionFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCategory = 1L;
            }
        });

        binding.conditionSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCategory = 2L;
            }
        });

        binding.conditionThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCategory = 3L;
            }
        });

        binding.conditionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCategory = 4L;
            }
        });

        // Opening schemes sets schemesEnabled, builds the header and first rows, and enables both
        // tabs.
        binding.addSchemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.addSchemes.setVisibility(View.GONE);
                binding.removeSchemes.setVisibility(View.VISIBLE);
                binding.schemesLayout.setVisibility(View.VISIBLE);
                binding.quantityTab.setEnabled(true);
                binding.valueTab.setEnabled(true);
                schemesEnabled = true;
                binding.schemesTable.removeAllViews();
                buildSchemeRows();
            }
        });

        // Closing schemes empties the four lists as well as the table, so the builders find no
        // rows and no tiers are sent.
        binding.removeSchemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.addSchemes.setVisibility(View.VISIBLE);
                binding.removeSchemes.setVisibility(View.GONE);
                binding.schemesLayout.setVisibility(View.GONE);
                binding.quantityTab.setEnabled(false);
                binding.valueTab.setEnabled(false);
                schemesEnabled = false;
                discountInputs.clear();
                rangeFromInputs.clear();
                rangeToInputs.clear();
                priceAfterViews.clear();
                binding.schemesTable.removeAllViews();
            }
        });


        // Edit returns to the model picker. UserPost hands over the loaded post under page
        // PriceList; every other page hands over the cart rows as AddPost.
        binding.editModels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PriceListTemplateActivity.this, AddModelsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("postCall", postCall);
                if (page.equalsIgnoreCase("UserPost")) {
                    intent.putExtra("page", "PriceList");
                    intent.putExtra("postRequest", existingRequest);
                } else {
                    intent.putExtra("page", "AddPost");
                    intent.putParcelableArrayListExtra("postModel", (ArrayList<? extends Parcelable>) postModels);
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            }
        });

        // The toolbar back follows onBackPressed, except that EditPost keeps its page name and
        // sends postId along with the cart rows.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (page.equalsIgnoreCase("UserPost")) {
                    intent = new Intent(PriceListTemplateActivity.this, CreatePostActivity.class);
                } else {
                    intent = new Intent(PriceListTemplateActivity.this, AddModelsActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("postCall", postCall);
                    if (page.equalsIgnoreCase("Feeds")) {
                        intent.putExtra("page", "Feeds");
                        intent.putExtra("postId", existingRequest.getId());
                    } else if (page.equalsIgnoreCase("ConfirmPost")) {
                        intent.putExtra("page", "ConfirmPost");
                        intent.putExtra("postRequest", existingRequest);
                    } else {
                        if (page.equalsIgnoreCase("EditPost")) {
                            intent.putExtra("page", page);
                            intent.putExtra("postId", postId);
                        } else {
                            intent.putExtra("page", "AddPost");
                        }
                        intent.putParcelableArrayListExtra("postModel", (ArrayList<? extends Parcelable>) postModels);
                    }
                }
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            }
        });
        // Adds one more empty row to the open scheme table.
        binding.addRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSchemeRow();
            }
        });
        // Value tiers are not per model, so the series filter is hidden. schemeMode is set before
        // the rebuild so the header shows the range-kind spinner.
        binding.valueTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.quantityTab.setBackground(ContextCompat.getDrawable(PriceListTemplateActivity.this, R.drawable.bg_purple_border));
                binding.valueTab.setBackground(ContextCompat.getDrawable(PriceListTemplateActivity.this, R.drawable.bg_post_condition));
                binding.quantityTab.setTextColor(ContextCompat.getColor(PriceListTemplateActivity.this, R.color.blue_purple));
                binding.valueTab.setTextColor(ContextCompat.getColor(PriceListTemplateActivity.this, R.color.white));
                binding.seriesRv.setVisibility(View.GONE);
                binding.seriesLabel.setVisibility(View.GONE);
                binding.schemesTable.removeAllViews();
                schemeMode = 1;
                buildSchemeRows();
            }
        });
        // Back to quantity tiers: the filter reappears and the header shows the plain Range label.
        binding.quantityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.quantityTab.setBackground(ContextCompat.getDrawable(PriceListTemplateActivity.this, R.drawable.bg_post_condition));
                binding.valueTab.setBackground(ContextCompat.getDrawable(PriceListTemplateActivity.this, R.drawable.bg_purple_border));
                binding.quantityTab.setTextColor(ContextCompat.getColor(PriceListTemplateActivity.this, R.color.white));
                binding.valueTab.setTextColor(ContextCompat.getColor(PriceListTemplateActivity.this, R.color.blue_purple));
                binding.seriesRv.setVisibility(View.VISIBLE);
                binding.seriesLabel.setVisibility(View.VISIBLE);
                binding.schemesTable.removeAllViews();
                schemeMode = 0;
                buildSchemeRows();
            }
        });


        // Pages whose data came with the intent are drawn now, and the filter is only built for
        // price lists. ConfirmPost then clicks add-schemes so the post's existing tiers show as
        // editable rows.
        if (!page.equalsIgnoreCase("UserPost") && !page.equalsIgnoreCase("Feeds")) {
            buildTableHeader();
            if (postCall == 1) {
                setupFilters();
            }
            if (page.equalsIgnoreCase("ConfirmPost")) {
                binding.addSchemes.performClick();
            }

        }
        // Post opens the visibility sheet, and everything else runs from its callback.
        binding.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostTypeSheet();
            }
        });

    }
}
