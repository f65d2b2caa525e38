/*
 * Builds and edits a table of phone models, each with a minimum quantity, a unit price and a
 * description, then hands the rows to PriceListTemplateActivity. onCreate picks the source from
 * the "page" extra: a post passed in the Intent, a list of cart items, or a post fetched from the
 * server by id, and rebuildTable draws it. A full-screen popup lets the user browse brands or
 * search models; its close button redraws the table from selectedModels through
 * rebuildSelectedTable. Per-row views and values sit in parallel lists indexed by row, and each
 * row's model view id indexes selectedModels so that its text watchers can write edits back.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters.SearchAdapter;
import org.app.mydukan.adapters2.OptionListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.AddModelBaseBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpanUtils;

import retrofit2.Response;

public class AddModelsActivity extends BaseActivity {
    private SearchAdapter searchAdapter;
    /**
     * Brand list adapter for the popup; rebuilt by initFilterList every time a brand response
     * arrives.
     */
    private OptionListAdapter filterAdapter;
    /**
     * Brands from the last loadFilters response. Position 0 is the brand whose models are loaded
     * first.
     */
    private ArrayList<PhoneBrand> filterItems;
    /**
     * Assigned each time searchModelsPopup inflates a popup, so they point at the views of the
     * most recent popup when the network callbacks fill them.
     */
    private RecyclerView filterDialogList, categoryList, filterValueList;
    private View brandsModelsLayout;
    private List<AutoCompleteTextView> autoCompleteFields = new ArrayList<>();
    /**
     * modelViews, minQtyFields, priceFields and descriptionFields hold one entry per table row in
     * display order, matched by index with modelIds and modelNames. submitPriceList walks them
     * together by index, so every row builder appends to all of them and every delete handler
     * removes from all of them.
     */
    private List<TextView> modelViews = new ArrayList<>();
    private List<EditText> minQtyFields = new ArrayList<>();
    private List<EditText> priceFields = new ArrayList<>();
    private List<EditText> descriptionFields = new ArrayList<>();
    /**
     * Read in place of descriptionFields by onActivityResult when postCall is 1, and accepted in
     * place of descriptionFields by the size check in submitPriceList.
     */
    private List<TextView> descriptionViews = new ArrayList<>();
    private List<Long> modelIds = new ArrayList<>();
    /**
     * One false pair is appended for each row built; onActivityResult overwrites the pair at the
     * returned row position.
     */
    private List<Boolean> ltdTimeFlags = new ArrayList<>(), ltdQtyFlags = new ArrayList<>();
    private List<String> modelNames = new ArrayList<>();
    AddModelBaseBinding binding;
    /**
     * page is the mode extra that selects how onCreate loads data and which route submitPriceList
     * takes; tag seeds the title as a hashtag on the NewPost page.
     */
    private String title = "", page = "", tag = "";
    Post2 postRequest;
    /**
     * 1 when the post holds offers, 2 when it holds requests. onCreate defaults it to 1 and sets
     * the header text from it, loadPost may change it, and submitPriceList forwards it.
     */
    int postCall = 0;
    /**
     * Non-zero once a ConfirmPost or EditPost page supplies a post id; submitPriceList then takes
     * the EditPost route.
     */
    private Long postId = 0L;
    /**
     * Cart items handed in on the AddPost page; rebuildTable turns each one into a row.
     */
    private List<CartItem> postModels = new ArrayList<>();
    /**
     * Models chosen in the popup or loaded into the table. Each row stores its model's index here
     * as the model view's id, and the row's text watchers write quantity into rank, price into
     * position and description into label of the entry at that index.
     */
    private List<PhoneModel> selectedModels = new ArrayList<>();
    /**
     * Request code that onActivityResult matches before it reads the returned description and
     * flags.
     */
    private static int editRequestCode = 10;

    /**
     * Binds the brand list to the popup's brand RecyclerView and opens on the first brand. With an
     * empty filterItems, get(0) in selectFilter throws IndexOutOfBoundsException; the catch only
     * logs it, so no brand is highlighted and no models are loaded.
     */
    private void initFilterList() {
        filterAdapter = new OptionListAdapter(AddModelsActivity.this, R.layout.filter_list_item_layout, filterItems);
        filterDialogList.setAdapter(filterAdapter);
        filterDialogList.setLayoutManager(new LinearLayoutManager(AddModelsActivity.this));
        filterDialogList.setHasFixedSize(true);

        // A click loads that brand's models and moves the highlight to the clicked brand.
        filterAdapter.setItemClickListener((view, pos) -> onFilterItemClick(view, pos));

        try {
            selectFilter(0, null);
            filterAdapter.selectOption(0);
        } catch (Exception e) {
            LogUtils.logDebug(e.getMessage());
        }
    }

    /**
     * Looks up the brand at position and fetches its models, passing the brand along so each
     * returned model can be tagged with it.
     */
    private void selectFilter(int position, View view) {
        PhoneBrand category = filterItems.get(position);
        loadModelsForFilter(category.getId(), category);
    }

    private void onFilterItemClick(View view, int position) {
        // The fetch is asynchronous, so the highlight moves at once while the models list updates
        // only when the response arrives.
        selectFilter(position, view);
        filterAdapter.selectOption(position);
    }

    /**
     * Shows the popup centred in the anchor's window; the two int values go to showAtLocation as x
     * and y offsets from that centre.
     */
    private static void showPopup(final PopupWindow popup, View anchor, int popupWidth, int popupHeight) {
        popup.showAtLocation(anchor, Gravity.CENTER, popupWidth, popupHeight);
    }

    /**
     * Fetches one post by id with the stored auth key and, on success, infers postCall from its
     * content, redraws the table and shows its title. Offers win over requests: a post with both
     * gets postCall 1, and a post with neither keeps the current value. The loading dialog is
     * hidden on success, on error and when there is no network.
     */
    private void loadPost(Long postId) {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(AddModelsActivity.this)) {
            RetrofitClient.getCachedApi(AddModelsActivity.this).getPost
                    (PreferenceUtils.getString2(AddModelsActivity.this, DateUtils.authKey, ""), postId).enqueue(new ApiCallback<Post2>(AddModelsActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    // The body is stored before the status check, so postRequest is replaced even
                    // when the call reports failure.
                    postRequest = response.body();
                    if (status) {
                        if (postRequest != null && postRequest.getOffers() != null && postRequest.getOffers().size() > 0) {
                            postCall = 1;
                        } else if (postRequest != null && postRequest.getRequests() != null && postRequest.getRequests().size() > 0) {
                            postCall = 2;
                        }
                        // On the Feeds and EditPost pages rebuildTable takes its offers/requests
                        // branch, which reads the postRequest just stored.
                        rebuildTable();
                        title = postRequest.getTitle();
                        binding.titleInput.setText(title);
                        binding.titleInput.setVisibility(View.VISIBLE);
                    }
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean status, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(AddModelsActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Fetches the models of one brand and shows them in the popup's brand-models list, marking the
     * ones already selected.
     */
    private void loadModelsForFilter(Long id, PhoneBrand category) {
        // Without a network only a toast is shown and the models list keeps whatever it showed
        // before.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(AddModelsActivity.this).getPhoneModels(
                    PreferenceUtils.getString2(this, DateUtils.authKey, ""), id).enqueue(new ApiCallback<List<PhoneModel>>(AddModelsActivity.this) {
                @Override
                public void handleResponse(Response<List<PhoneModel>> response, boolean status, String message) {
                    List<PhoneModel> modelsResponse = response.body();
                    if (status) {
                        for (int i = 0; i < modelsResponse.size(); i++) {
                            // Each model is tagged with the brand it was fetched under;
                            // rebuildSelectedTable later reads that brand's name to group rows.
                            if (modelsResponse.get(i) != null && category != null)
                                modelsResponse.get(i).setPhoneBrand(category);
                            // contains uses PhoneModel.equals, so a freshly fetched object counts
                            // as selected when it equals an entry already in selectedModels. Every
                            // model gets its flag set, true or false, from that check.
                            if (selectedModels.contains(modelsResponse.get(i)))
                                modelsResponse.get(i).setSelected(true);
                            else
                                modelsResponse.get(i).setSelected(false);
                        }
                        // isSearch false tells SearchAdapter this is the brand-models list, not
                        // the search results list.
                        showModels(modelsResponse, filterValueList, false);
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(AddModelsActivity.this, "No Models available");
                }
            });
        } else {
            DialogUtils.showNoInternetToast(AddModelsActivity.this);
        }
    }

    /**
     * Fetches all brands; on success stores them and builds the brand list, which in turn loads
     * the first brand's models. The cast runs before the status check and throws
     * ClassCastException if the body list is not an ArrayList.
     */
    private void loadFilters(String queryString) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(AddModelsActivity.this).getPhoneBrands(
                    PreferenceUtils.getString2(this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<PhoneBrand>>(AddModelsActivity.this) {
                @Override
                public void handleResponse(Response<List<PhoneBrand>> response, boolean status, String message) {
                    filterItems = (ArrayList<PhoneBrand>) response.body();
                    if (status) {
                        // initFilterList is reached only on a successful status, so
                        // filterDialogList must already point at the current popup's view.
                        initFilterList();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(AddModelsActivity.this, "No Models available");
                }
            });
        } else {
            DialogUtils.showNoInternetToast(AddModelsActivity.this);
        }
    }

    /**
     * Searches models by the typed text and shows the results in the popup's search list, marking
     * each as selected when selectedModels holds an equal model. No brand is attached here, so a
     * result picked from search keeps the PhoneBrand it arrived with, and rebuildSelectedTable
     * needs that to be non-null.
     */
    private void searchModels(String query, AutoCompleteTextView autoCompleteModelSearch, RecyclerView modelList) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(AddModelsActivity.this).searchPhoneModels(
                    PreferenceUtils.getString2(AddModelsActivity.this, DateUtils.authKey, ""), query).enqueue(new ApiCallback<List<PhoneModel>>(AddModelsActivity.this) {
                @Override
                public void handleResponse(Response<List<PhoneModel>> response, boolean status, String message) {
                    List<PhoneModel> modelsResponse = response.body();
                    if (status) {
                        for (int i = 0; i < modelsResponse.size(); i++) {
                            if (selectedModels.contains(modelsResponse.get(i)))
                                modelsResponse.get(i).setSelected(true);
                            else
                                modelsResponse.get(i).setSelected(false);
                        }
                        // isSearch true marks these results as coming from a text search.
                        showModels(modelsResponse, modelList, true);
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(AddModelsActivity.this, "No Models available");
                }
            });
        } else {
            DialogUtils.showNoInternetToast(AddModelsActivity.this);
        }
    }

    /**
     * Builds a fresh SearchAdapter for every response instead of updating the old one, so
     * searchAdapter always refers to the list filled most recently.
     */
    private void showModels(List<PhoneModel> modelsResponse, RecyclerView list, boolean isSearch) {
        searchAdapter = new SearchAdapter(this, modelsResponse, isSearch);
        list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        list.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Validates the rows, turns each complete row into a CartItem and opens
     * PriceListTemplateActivity with them, finishing this screen. The child count includes the
     * header row, so any built table passes the first check. Nothing happens unless the row lists
     * have matching lengths, and the first loop stops at the first row with a bad price or a
     * missing model id, marking that field with an error and focusing it.
     */
    private void submitPriceList() {
        if (binding.modelsTable.getChildCount() > 0) {
            boolean isBlank = false;
            // The description side of the check accepts either descriptionFields or
            // descriptionViews matching the price list's length.
            if (modelViews.size() == minQtyFields.size() && minQtyFields.size() == priceFields.size() &&
                    (priceFields.size() == descriptionFields.size() || priceFields.size() == descriptionViews.size())) {
                for (int i = 0; i < modelViews.size(); i++) {
                    // Short-circuit order matters: parseInt runs only once the price is known to
                    // be non-blank and not "0", so a blank price never reaches it. A price such as
                    // "00" passes those two tests and is then caught because parseInt returns 0.
                    if (DateUtils.isBlank(modelViews.get(i).getText().toString())
                            || DateUtils.isBlank(minQtyFields.get(i).getText().toString())
                            || DateUtils.isBlank(priceFields.get(i).getText().toString())
                            || priceFields.get(i).getText().toString().equalsIgnoreCase("0")
                            || Integer.parseInt(priceFields.get(i).getText().toString()) == 0) {
                        // Inside this branch only a bad price is reported; a row whose model or
                        // quantity is blank but whose price is valid gets no error here and is
                        // left out by the second loop.
                        if (DateUtils.isBlank(priceFields.get(i).getText().toString())
                                || priceFields.get(i).getText().toString().equalsIgnoreCase("0")
                                || Integer.parseInt(priceFields.get(i).getText().toString()) == 0) {
                            priceFields.get(i).setError("price");
                            priceFields.get(i).requestFocus();
                            isBlank = true;
                            break;
                        }
                    } else if (modelIds.get(i) == null) {
                        modelViews.get(i).setError("Please select the valid model");
                        modelViews.get(i).requestFocus();
                        isBlank = true;
                        break;
                    }
                }
                // Rows reach this point only after the first loop found no bad price and no
                // missing model id among the rows it checked.
                if (!isBlank) {
                    boolean isFormValid = false;
                    List<CartItem> cartItemList = new ArrayList<>();
                    for (int i = 0; i < modelViews.size(); i++) {
                        // Rows failing any field test are skipped without an error; the same test
                        // order keeps Integer.parseInt away from blank and "0" prices.
                        if (!DateUtils.isBlank(modelViews.get(i).getText().toString())
                                && !DateUtils.isBlank(minQtyFields.get(i).getText().toString())
                                && !DateUtils.isBlank(priceFields.get(i).getText().toString())
                                && !priceFields.get(i).getText().toString().equalsIgnoreCase("0")
                                && Integer.parseInt(priceFields.get(i).getText().toString()) != 0) {
                            CartItem cartItem = new CartItem();
                            cartItem.setModel(modelViews.get(i).getText().toString());
                            cartItem.setQty(minQtyFields.get(i).getText().toString());
                            if (modelIds.get(i) != null) {
                                cartItem.setModelId(modelIds.get(i));
                                // modelNames holds the brand name for rows built from cart items
                                // or selected models and an empty string for rows loaded from a
                                // post's offers or requests, so setBrand receives that value.
                                cartItem.setBrand(modelNames.get(i));
                                isFormValid = true;
                            } else {
                                modelViews.get(i).setError("Please select the valid model");
                                modelViews.get(i).requestFocus();
                                isFormValid = false;
                            }
                            if (Integer.parseInt(priceFields.get(i).getText().toString()) != 0)
                                cartItem.setPrice(priceFields.get(i).getText().toString());
                            else {
                                priceFields.get(i).setError("Add valid Price");
                                isFormValid = false;
                            }
                            page.equalsIgnoreCase("Feeds");
                            cartItem.setDesc(descriptionFields.get(i).getText().toString());
                            cartItemList.add(cartItem);
                        }
                    }
                    if (isFormValid) {
                        // The page extra tells the next screen how to treat the list: Feeds keeps
                        // the loaded post's id and title, EditPost carries the post id, title and
                        // rows, and any other case is sent as CreatePost with rows and title.
                        Intent intent = new Intent(this, PriceListTemplateActivity.class);
                        // The Feeds route sends the post id and title but no rows, and it needs
                        // postRequest set by loadPost.
                        if (page.equalsIgnoreCase("Feeds")) {
                            intent.putExtra("page", "Feeds");
                            intent.putExtra("postId", postRequest.getPostId());
                            intent.putExtra("title", binding.titleInput.getText().toString());
                        } else if (page.equalsIgnoreCase("EditPost") || postId != 0L) {
                            intent.putExtra("page", "EditPost");
                            intent.putExtra("postId", postRequest.getPostId());
                            String postTitle;
                            // A blank title input falls back to the post's stored title; otherwise
                            // the trimmed input is written back into postRequest while the extra
                            // gets the untrimmed text.
                            if (DateUtils.isBlank(binding.titleInput.getText().toString().trim())) {
                                postTitle = postRequest.getTitle();
                            } else {
                                postRequest.setTitle(binding.titleInput.getText().toString().trim());
                                postTitle = binding.titleInput.getText().toString();
                            }
                            intent.putExtra("title", postTitle);
                            // Same "postModel" key that onCreate reads back on the AddPost page;
                            // the Intent can only carry the list if CartItem is Parcelable.
                            intent.putParcelableArrayListExtra("postModel", (ArrayList<? extends Parcelable>) cartItemList);
                        } else {
                            intent.putExtra("page", "CreatePost");
                            intent.putParcelableArrayListExtra("postModel", (ArrayList<? extends Parcelable>) cartItemList);
                            intent.putExtra("title", binding.titleInput.getText().toString());
                        }
                        // Sent on every route so the next screen can tell offers (1) from requests
                        // (2).
                        intent.putExtra("postCall", postCall);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_out, R.anim.right_enter);
                        finish();
                    }
                }
            }
        } else {
            // With no rows at all, header included, only a toast is shown.
            Toast.makeText(this, "Add models to Create Price List", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Redraws the table from the data that arrived with the screen: postModels on the AddPost
     * page, otherwise the offers or requests of postRequest. Rows are grouped under a bold brand
     * row, brands in the order they are first met. Each model row also becomes a new PhoneModel in
     * selectedModels, which is cleared first, so later popup toggles and rebuildSelectedTable
     * start from these rows. The row lists such as modelViews are appended to here, not cleared.
     */
    private void rebuildTable() {
        // Width 0 with a weight lets each TableRow share its free width by weight: model 1.25,
        // quantity 0.8, price 0.8, description 1, total 3.85, after the fixed 18 by 18 pixel
        // delete cell. On a 400 px row that leaves 382 px, so the model column gets about 382 ×
        // 1.25 / 3.85 ≈ 124 px.
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                1.25f);
        TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                0.8f);
        TableRow.LayoutParams tableRowParams3 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                0.8f);
        TableRow.LayoutParams tableRowParams4 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT,
                1);
        TableRow.LayoutParams tableRowParams5 = new TableRow.LayoutParams(18, 18);
        // removeAllViews empties the table, so the check below always holds and a header row is
        // always added first.
        binding.modelsTable.removeAllViews();
        if (binding.modelsTable.getChildCount() == 0) {
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(this);
            textView.setLayoutParams(tableRowParams);
            textView.setSingleLine();
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView.setPadding(10, 10, 10, 10);
            textView.setTextSize(15);
            textView.setText("Model");
            tr.addView(textView);
            TextView textView1 = new TextView(this);
            textView1.setLayoutParams(tableRowParams2);
            textView1.setSingleLine();
            textView1.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(3)
            });
            textView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView1.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView1.setPadding(10, 10, 10, 10);
            textView1.setTextSize(15);
            textView1.setText("MinQty.");
            tr.addView(textView1);
            TextView textView2 = new TextView(this);
            textView2.setLayoutParams(tableRowParams3);
            textView2.setSingleLine();
            textView2.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)
            });
            textView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView2.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView2.setPadding(10, 10, 10, 10);
            textView2.setTextSize(15);
            textView2.setText("₹/Unit");
            tr.addView(textView2);
            TextView textView3 = new TextView(this);
            textView3.setLayoutParams(tableRowParams4);
            textView3.setSingleLine();
            textView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView3.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView3.setPadding(10, 10, 10, 10);
            textView3.setTextSize(15);
            textView3.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            textView3.setText("Description");
            tr.addView(textView3);
            // An empty image cell gives the header the same column count as rows that end with a
            // delete icon.
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(tableRowParams5);
            tr.addView(imageView);
            binding.modelsTable.addView(tr);
        }

        List<String> brands = new ArrayList<>();
        if (page.equalsIgnoreCase("AddPost")) {
            if (postModels.size() > 0)
                binding.emptyView.setVisibility(View.GONE);
            else
                binding.emptyView.setVisibility(View.VISIBLE);
            // Distinct brand names in first-seen order; contains compares names exactly, case
            // included.
            for (int p = 0; p < postModels.size(); p++) {
                if (!brands.contains(postModels.get(p).getBrand()))
                    brands.add(postModels.get(p).getBrand());
            }
            // Cleared so selectedModels holds only the models of this redraw, in the same order as
            // the rows below.
            selectedModels.clear();
            for (int j = 0; j < brands.size(); j++) {
                TableRow tr2 = new TableRow(this);
                tr2.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                TextView textView = new TextView(this);
                textView.setLayoutParams(tableRowParams);
                textView.setSingleLine();
                textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                textView.setPadding(10, 10, 10, 10);
                textView.setTextSize(15);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setText(brands.get(j));
                tr2.addView(textView);
                binding.modelsTable.addView(tr2);
                // Each pass over postModels takes only the current brand's items, so rows come out
                // grouped even when postModels interleaves brands.
                for (int m = 0; m < postModels.size(); m++) {
                    if (!TextUtils.equals(postModels.get(m).getBrand(), brands.get(j)))
                        continue;
                    TableRow tr = new TableRow(this);
                    tr.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    // The cart item's strings become the row's PhoneModel: quantity into rank and
                    // price into position. Both are parsed with Integer.parseInt, so each must be
                    // an integer string or a NumberFormatException stops the build.
                    final PhoneModel phoneModel = new PhoneModel();
                    phoneModel.setName(postModels.get(m).getModel());
                    phoneModel.setPhoneModelId(postModels.get(m).getModelId());
                    PhoneBrand category = new PhoneBrand();
                    category.setName(postModels.get(m).getBrand());
                    phoneModel.setPhoneBrand(category);
                    phoneModel.setRank(Integer.parseInt(postModels.get(m).getQty()));
                    phoneModel.setPosition(Integer.parseInt(postModels.get(m).getPrice()));
                    phoneModel.setLabel(postModels.get(m).getDesc());
                    selectedModels.add(phoneModel);
                    TextView modelSearch = new TextView(this);
                    modelSearch.setLayoutParams(tableRowParams);
                    modelSearch.setSingleLine();
                    modelSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    modelSearch.setTextColor(ContextCompat.getColor(this, R.color.black));
                    modelSearch.setPadding(10, 10, 10, 10);
                    modelSearch.setTextSize(15);
                    modelSearch.setHint("eg: J7 Max");
                    modelSearch.setSingleLine();
                    // The model cell is display-only; setSelected(true) is what lets the marquee
                    // ellipsis scroll a long name.
                    modelSearch.setEnabled(false);
                    modelSearch.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    modelSearch.setSelected(true);
                    modelSearch.setText(postModels.get(m).getModel());
                    modelSearch.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    // The id is this model's index in selectedModels, just added above; the row's
                    // text watchers use it to find their entry.
                    modelSearch.setId(selectedModels.size() - 1);
                    modelViews.add(modelSearch);
                    tr.addView(modelSearch);
                    modelIds.add(postModels.get(m).getModelId());
                    modelNames.add(postModels.get(m).getBrand());
                    final EditText minQty = new EditText(this);
                    minQty.setLayoutParams(tableRowParams2);
                    minQty.setSingleLine();
                    // AddPost rows cap the quantity at two digits, where the other builders allow
                    // three.
                    minQty.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(2)
                    });
                    minQty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    minQty.setTextColor(ContextCompat.getColor(this, R.color.black));
                    minQty.setPadding(10, 10, 10, 10);
                    minQty.setTextSize(15);
                    minQty.setHint("0");
                    minQty.setText(postModels.get(m).getQty());
                    minQty.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    minQty.setInputType(InputType.TYPE_CLASS_NUMBER);
                    minQty.setSingleLine();
                    minQtyFields.add(minQty);
                    tr.addView(minQty);
                    final EditText price = new EditText(this);
                    price.setLayoutParams(tableRowParams3);
                    price.setSingleLine();
                    price.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(6)
                    });
                    price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    price.setTextColor(ContextCompat.getColor(this, R.color.black));
                    price.setPadding(10, 10, 10, 10);
                    price.setTextSize(15);
                    price.setHint("0");
                    price.setText(postModels.get(m).getPrice());
                    price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    price.setInputType(InputType.TYPE_CLASS_NUMBER);
                    price.setSingleLine();
                    priceFields.add(price);
                    tr.addView(price);
                    final EditText desc = new EditText(this);
                    desc.setLayoutParams(tableRowParams4);
                    desc.setSingleLine();
                    desc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    desc.setTextColor(ContextCompat.getColor(this, R.color.black));
                    desc.setPadding(10, 10, 10, 10);
                    desc.setTextSize(15);
                    desc.setEnabled(true);
                    desc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    desc.setHint("eg: Description");
                    desc.setText(postModels.get(m).getDesc());
                    descriptionFields.add(desc);
                    ltdTimeFlags.add(false);
                    ltdQtyFlags.add(false);
                    tr.addView(desc);
                    final ImageView delete = new ImageView(this);
                    delete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_black_cancel));
                    delete.setLayoutParams(tableRowParams5);
                    tr.addView(delete);
                    // Removes the row's model from selectedModels, shifting later row ids down,
                    // then drops the row from every parallel list and from the table.
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An entry matches when the row's text contains its name, so matching
                            // is by name text rather than by id.
                            for (int k = 0; k < selectedModels.size(); k++) {
                                if (modelViews.get((modelViews.indexOf(modelSearch))).getText().toString().contains(selectedModels.get(k).getName())) {
                                    selectedModels.remove(k);
                                    shiftRowIds(k);
                                }
                            }
                            // The index must be read before modelViews.remove below. Passing an
                            // int picks List.remove(int index), so modelIds drops this row's slot
                            // instead of searching for an equal Long.
                            int row = modelViews.indexOf(modelSearch);
                            modelIds.remove(row);
                            modelNames.remove(row);
                            // The view lists are trimmed by object, which removes the same slot
                            // the index pointed to.
                            modelViews.remove(modelSearch);
                            minQtyFields.remove(minQty);
                            priceFields.remove(price);
                            descriptionFields.remove(desc);
                            binding.modelsTable.removeView(tr);
                        }
                    });
                    binding.modelsTable.addView(tr);
                    // The build calls setText before this watcher is attached, so the initial
                    // value does not fire it. Each row's watcher toggles the one shared submit
                    // button, so the row edited last decides whether it is enabled; an empty or
                    // zero value also shows an error and takes focus.
                    minQty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // parseInt runs only on non-empty text, and the two-digit cap keeps
                            // the value far inside int range.
                            if (editable.length() > 0 && Integer.parseInt(editable.toString()) > 0)
                                binding.submitButton.setEnabled(true);
                            else {
                                binding.submitButton.setEnabled(false);
                                minQty.setError("Please enter the qty");
                                minQty.requestFocus();
                            }
                            if (!editable.toString().equalsIgnoreCase("")) {
                                // getId is read at edit time, so after shiftRowIds the watcher
                                // follows its model's new index.
                                selectedModels.get(modelSearch.getId()).setRank(Integer.parseInt(editable.toString()));
                            } else {
                                selectedModels.get(modelSearch.getId()).setRank(0);
                            }
                        }
                    });

                    // Mirrors the price into position of the row's selected model, writing 0 when
                    // the field is emptied.
                    price.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!editable.toString().equalsIgnoreCase("")) {
                                selectedModels.get(modelSearch.getId()).setPosition(Integer.parseInt(editable.toString()));
                            } else {
                                selectedModels.get(modelSearch.getId()).setPosition(0);
                            }
                        }
                    });
                    // Mirrors the description into label of the row's selected model, writing an
                    // empty string when the field is emptied.
                    desc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!editable.toString().equalsIgnoreCase(""))
                                selectedModels.get(modelSearch.getId()).setLabel(editable.toString());
                            else
                                selectedModels.get(modelSearch.getId()).setLabel("");
                        }
                    });
                }
            }
        } else {
            // Every page other than AddPost draws from postRequest, which onCreate or loadPost
            // must have set. Offers take precedence over requests, matching how loadPost picks
            // postCall.
            selectedModels.clear();
            if (postRequest.getOffers() != null && postRequest.getOffers().size() > 0) {
                binding.emptyView.setVisibility(View.GONE);
                for (int p = 0; p < postRequest.getOffers().size(); p++) {
                    // Offers without a model, a brand or a brand name are kept out of the brand
                    // list.
                    if (postRequest.getOffers().get(p).getModel() != null && postRequest.getOffers().get(p).getModel().getBrand() != null &&
                            !DateUtils.isBlank(postRequest.getOffers().get(p).getModel().getBrand().getName()) &&
                            !brands.contains(postRequest.getOffers().get(p).getModel().getBrand().getName()))
                        brands.add(postRequest.getOffers().get(p).getModel().getBrand().getName());
                }
                for (int j = 0; j < brands.size(); j++) {
                    TableRow tr2 = new TableRow(this);
                    tr2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(tableRowParams);
                    textView.setSingleLine();
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                    textView.setPadding(10, 10, 10, 10);
                    textView.setTextSize(15);
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setText(brands.get(j));
                    tr2.addView(textView);
                    binding.modelsTable.addView(tr2);
                    for (int m = 0; m < postRequest.getOffers().size(); m++) {
                        // Offers without a model or brand are skipped; brand names are compared
                        // ignoring case here.
                        if (postRequest.getOffers().get(m).getModel() != null && postRequest.getOffers().get(m).getModel().getBrand() != null &&
                                brands.get(j).equalsIgnoreCase(postRequest.getOffers().get(m).getModel().getBrand().getName())) {
                            TableRow tr = new TableRow(this);
                            tr.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            final PhoneModel phoneModel = new PhoneModel();
                            phoneModel.setName(postRequest.getOffers().get(m).getModel().getName());
                            phoneModel.setPhoneModelId(postRequest.getOffers().get(m).getModel().getId());
                            PhoneBrand category = new PhoneBrand();
                            category.setName(postRequest.getOffers().get(m).getModel().getBrand().getName());
                            category.setId(postRequest.getOffers().get(m).getModel().getBrand().getId());
                            phoneModel.setPhoneBrand(category);
                            // The offer's numeric price and quantity go straight into position and
                            // rank with no parsing.
                            phoneModel.setPosition(postRequest.getOffers().get(m).getPrice());
                            phoneModel.setRank(postRequest.getOffers().get(m).getQty());
                            phoneModel.setLabel(postRequest.getOffers().get(m).getDescription());
                            selectedModels.add(phoneModel);
                            TextView modelSearch = new TextView(this);
                            modelSearch.setLayoutParams(tableRowParams);
                            modelSearch.setSingleLine();
                            modelSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            modelSearch.setTextColor(ContextCompat.getColor(this, R.color.black));
                            modelSearch.setPadding(10, 10, 10, 10);
                            modelSearch.setTextSize(15);
                            modelSearch.setHint("eg: J7 Max");
                            modelSearch.setSingleLine();
                            modelSearch.setEnabled(false);
                            modelSearch.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            modelSearch.setSelected(true);
                            modelSearch.setText(postRequest.getOffers().get(m).getModel().getName());
                            modelSearch.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            // Same id rule as the AddPost rows: the index of the entry just added
                            // to selectedModels.
                            modelSearch.setId(selectedModels.size() - 1);
                            modelViews.add(modelSearch);
                            tr.addView(modelSearch);
                            modelIds.add(postRequest.getOffers().get(m).getModel().getId());
                            // Rows loaded from a post record an empty brand name, which
                            // submitPriceList later passes to setBrand.
                            modelNames.add("");
                            final EditText minQty = new EditText(this);
                            minQty.setLayoutParams(tableRowParams2);
                            minQty.setSingleLine();
                            minQty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            minQty.setTextColor(ContextCompat.getColor(this, R.color.black));
                            minQty.setPadding(10, 10, 10, 10);
                            minQty.setTextSize(15);
                            minQty.setHint("0");
                            // Values from the post are shown as text. The length filters of the
                            // fields built in rebuildSelectedTable are set after the text, so they
                            // cap what is typed and leave a stored value whole.
                            minQty.setText(String.valueOf(postRequest.getOffers().get(m).getQty()));
                            minQty.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(3)
                            });
                            minQty.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            minQty.setInputType(InputType.TYPE_CLASS_NUMBER);
                            minQty.setSingleLine();
                            minQtyFields.add(minQty);
                            tr.addView(minQty);
                            final EditText price = new EditText(this);
                            price.setLayoutParams(tableRowParams3);
                            price.setSingleLine();
                            price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            price.setTextColor(ContextCompat.getColor(this, R.color.black));
                            price.setPadding(10, 10, 10, 10);
                            price.setTextSize(15);
                            price.setHint("0");
                            price.setText(String.valueOf(postRequest.getOffers().get(m).getPrice()));
                            price.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(6)
                            });
                            price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            price.setInputType(InputType.TYPE_CLASS_NUMBER);
                            price.setSingleLine();
                            priceFields.add(price);
                            tr.addView(price);
                            final EditText desc = new EditText(this);
                            desc.setLayoutParams(tableRowParams4);
                            desc.setSingleLine();
                            desc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            desc.setTextColor(ContextCompat.getColor(this, R.color.black));
                            desc.setPadding(10, 10, 10, 10);
                            desc.setTextSize(15);
                            desc.setEnabled(true);
                            desc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            desc.setHint("eg: Description");
                            desc.setText(postRequest.getOffers().get(m).getDescription());
                            descriptionFields.add(desc);
                            ltdTimeFlags.add(false);
                            ltdQtyFlags.add(false);
                            tr.addView(desc);
                            final ImageView delete = new ImageView(this);
                            delete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_black_cancel));
                            delete.setLayoutParams(tableRowParams5);
                            delete.setPadding(5, 5, 5, 5);
                            tr.addView(delete);
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (int k = 0; k < selectedModels.size(); k++) {
                                        if (modelViews.get((modelViews.indexOf(modelSearch))).getText().toString().contains(selectedModels.get(k).getName())) {
                                            selectedModels.remove(k);
                                            shiftRowIds(k);
                                        }
                                    }
                                    int row = modelViews.indexOf(modelSearch);
                                    modelIds.remove(row);
                                    modelNames.remove(row);
                                    modelViews.remove(modelSearch);
                                    minQtyFields.remove(minQty);
                                    priceFields.remove(price);
                                    descriptionFields.remove(desc);
                                    binding.modelsTable.removeView(tr);
                                }
                            });
                            binding.modelsTable.addView(tr);
                            minQty.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (editable.length() > 0 && Integer.parseInt(editable.toString()) > 0)
                                        binding.submitButton.setEnabled(true);
                                    else {
                                        binding.submitButton.setEnabled(false);
                                        minQty.setError("Please enter the qty");
                                        minQty.requestFocus();
                                    }
                                    if (!editable.toString().equalsIgnoreCase("")) {
                                        selectedModels.get(modelSearch.getId()).setRank(Integer.parseInt(editable.toString()));
                                    } else {
                                        selectedModels.get(modelSearch.getId()).setRank(0);
                                    }
                                }
                            });

                            price.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (!editable.toString().equalsIgnoreCase("")) {
                                        selectedModels.get(modelSearch.getId()).setPosition(Integer.parseInt(editable.toString()));
                                    } else {
                                        selectedModels.get(modelSearch.getId()).setPosition(0);
                                    }
                                }
                            });
                            desc.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (!editable.toString().equalsIgnoreCase(""))
                                        selectedModels.get(modelSearch.getId()).setLabel(editable.toString());
                                    else
                                        selectedModels.get(modelSearch.getId()).setLabel("");
                                }
                            });
                        }
                    }
                }
            } else if (postRequest.getRequests() != null && postRequest.getRequests().size() > 0) {
                // Unlike the offers branch, requests are read without null checks, so each one
                // must carry a model whose brand is set.
                binding.emptyView.setVisibility(View.GONE);
                for (int p = 0; p < postRequest.getRequests().size(); p++) {
                    if (!brands.contains(postRequest.getRequests().get(p).getModel().getBrand().getName()))
                        brands.add(postRequest.getRequests().get(p).getModel().getBrand().getName());
                }
                for (int j = 0; j < brands.size(); j++) {
                    TableRow tr2 = new TableRow(this);
                    tr2.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    TextView textView = new TextView(this);
                    textView.setLayoutParams(tableRowParams);
                    textView.setSingleLine();
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                    textView.setPadding(10, 10, 10, 10);
                    textView.setTextSize(15);
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.setText(brands.get(j));
                    tr2.addView(textView);
                    binding.modelsTable.addView(tr2);
                    for (int m = 0; m < postRequest.getRequests().size(); m++) {
                        if (postRequest.getRequests().get(m).getModel().getBrand().getName().equalsIgnoreCase(brands.get(j))) {
                            TableRow tr = new TableRow(this);
                            tr.setLayoutParams(new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));

                            final PhoneModel phoneModel = new PhoneModel();
                            phoneModel.setName(postRequest.getRequests().get(m).getModel().getName());
                            phoneModel.setPhoneModelId(postRequest.getRequests().get(m).getModel().getId());
                            PhoneBrand category = new PhoneBrand();
                            category.setName(postRequest.getRequests().get(m).getModel().getBrand().getName());
                            category.setId(postRequest.getRequests().get(m).getModel().getBrand().getId());
                            phoneModel.setPhoneBrand(category);
                            phoneModel.setPosition(postRequest.getRequests().get(m).getPrice());
                            phoneModel.setRank(postRequest.getRequests().get(m).getQty());
                            phoneModel.setLabel(postRequest.getRequests().get(m).getDescription());
                            // Added before the row's views so that the id set below, size() - 1,
                            // is this request's index.
                            selectedModels.add(phoneModel);

                            TextView modelSearch = new TextView(this);
                            modelSearch.setLayoutParams(tableRowParams);
                            modelSearch.setSingleLine();
                            modelSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            modelSearch.setTextColor(ContextCompat.getColor(this, R.color.black));
                            modelSearch.setPadding(10, 10, 10, 10);
                            modelSearch.setTextSize(15);
                            modelSearch.setHint("eg: J7 Max");
                            modelSearch.setSingleLine();
                            modelSearch.setEnabled(false);
                            modelSearch.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            modelSearch.setSelected(true);
                            modelSearch.setText(postRequest.getRequests().get(m).getModel().getName());
                            modelSearch.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            modelSearch.setId(selectedModels.size() - 1);
                            modelViews.add(modelSearch);
                            tr.addView(modelSearch);
                            modelIds.add(postRequest.getRequests().get(m).getModel().getId());
                            modelNames.add("");
                            final EditText minQty = new EditText(this);
                            minQty.setLayoutParams(tableRowParams2);
                            minQty.setSingleLine();
                            minQty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            minQty.setTextColor(ContextCompat.getColor(this, R.color.black));
                            minQty.setPadding(10, 10, 10, 10);
                            minQty.setTextSize(15);
                            minQty.setHint("0");
                            minQty.setText(String.valueOf(postRequest.getRequests().get(m).getQty()));
                            minQty.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(3)
                            });
                            minQty.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            minQty.setInputType(InputType.TYPE_CLASS_NUMBER);
                            minQty.setSingleLine();
                            minQtyFields.add(minQty);
                            tr.addView(minQty);

                            final EditText price = new EditText(this);
                            price.setLayoutParams(tableRowParams3);
                            price.setSingleLine();
                            price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            price.setTextColor(ContextCompat.getColor(this, R.color.black));
                            price.setPadding(10, 10, 10, 10);
                            price.setTextSize(15);
                            price.setHint("0");
                            price.setText(String.valueOf(postRequest.getRequests().get(m).getPrice()));
                            price.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(6)
                            });
                            price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            price.setInputType(InputType.TYPE_CLASS_NUMBER);
                            price.setSingleLine();
                            priceFields.add(price);
                            tr.addView(price);

                            final EditText desc = new EditText(this);
                            desc.setLayoutParams(tableRowParams3);
                            desc.setSingleLine();
                            desc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            desc.setTextColor(ContextCompat.getColor(this, R.color.black));
                            desc.setPadding(10, 10, 10, 10);
                            desc.setTextSize(15);
                            desc.setEnabled(true);
                            desc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            desc.setHint("eg: Description");
                            desc.setText(postRequest.getRequests().get(m).getDescription());
                            descriptionFields.add(desc);
                            ltdTimeFlags.add(false);
                            ltdQtyFlags.add(false);
                            tr.addView(desc);
                            final ImageView delete = new ImageView(this);
                            delete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_black_cancel));
                            delete.setLayoutParams(tableRowParams5);
                            delete.setPadding(8, 8, 8, 8);
                            tr.addView(delete);
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Any exception in this handler is caught and printed, so a
                                    // failed delete stops where it failed without ending the
                                    // activity.
                                    try {
                                        for (int k = 0; k < selectedModels.size(); k++) {
                                            if (modelViews.get((modelViews.indexOf(modelSearch))).getText().toString().contains(selectedModels.get(k).getName())) {
                                                selectedModels.remove(k);
                                                shiftRowIds(k);
                                            }
                                        }
                                        int row = modelViews.indexOf(modelSearch);
                                        modelIds.remove(row);
                                        modelNames.remove(row);
                                        modelViews.remove(modelSearch);
                                        minQtyFields.remove(minQty);
                                        priceFields.remove(price);
                                        descriptionFields.remove(desc);
                                        binding.modelsTable.removeView(tr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            binding.modelsTable.addView(tr);
                            minQty.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (editable.length() > 0 && Integer.parseInt(editable.toString()) > 0)
                                        binding.submitButton.setEnabled(true);
                                    else {
                                        binding.submitButton.setEnabled(false);
                                        minQty.setError("Please enter the qty");
                                        minQty.requestFocus();
                                    }
                                    if (!editable.toString().equalsIgnoreCase("")) {
                                        selectedModels.get(modelSearch.getId()).setRank(Integer.parseInt(editable.toString()));
                                    } else {
                                        selectedModels.get(modelSearch.getId()).setRank(0);
                                    }
                                }
                            });

                            price.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (!editable.toString().equalsIgnoreCase("")) {
                                        selectedModels.get(modelSearch.getId()).setPosition(Integer.parseInt(editable.toString()));
                                    } else {
                                        selectedModels.get(modelSearch.getId()).setPosition(0);
                                    }
                                }
                            });

                            desc.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    if (!editable.toString().equalsIgnoreCase(""))
                                        selectedModels.get(modelSearch.getId()).setLabel(editable.toString());
                                    else
                                        selectedModels.get(modelSearch.getId()).setLabel("");
                                }
                            });
                        }
                    }
                }
            } else {
                // With neither offers nor requests, only the empty-state view is shown below the
                // header.
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws the whole table from selectedModels when the popup closes. Unlike rebuildTable, it
     * first clears the row lists, then builds one row per selected model, restoring the quantity,
     * price and description stored in rank, position and label so edits survive a redraw. Each
     * row's model view id is the model's index in selectedModels.
     */
    private void rebuildSelectedTable() {
        // Weights here are model 2, quantity 1.3, price 1, description 2 and delete 0.5, total
        // 6.8. On a 680 px row the model column gets 680 × 2 / 6.8 = 200 px and the delete column
        // 50 px.
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.MATCH_PARENT,
                2f);
        TableRow.LayoutParams tableRowParams2 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                1.3f);
        TableRow.LayoutParams tableRowParams3 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                1);
        TableRow.LayoutParams tableRowParams4 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT,
                2);
        TableRow.LayoutParams tableRowParams5 = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.MATCH_PARENT,
                .5f);
        binding.modelsTable.removeAllViews();
        // Clearing keeps the row lists in step with the rows drawn below, since every row is
        // rebuilt from selectedModels.
        modelViews.clear();
        minQtyFields.clear();
        priceFields.clear();
        descriptionFields.clear();
        modelIds.clear();
        modelNames.clear();
        if (binding.modelsTable.getChildCount() == 0) {
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(this);
            textView.setLayoutParams(tableRowParams);
            textView.setSingleLine();
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView.setPadding(10, 10, 10, 10);
            textView.setTextSize(15);
            textView.setText("Model");
            tr.addView(textView);
            TextView textView1 = new TextView(this);
            textView1.setLayoutParams(tableRowParams2);
            textView1.setSingleLine();
            textView1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView1.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView1.setPadding(10, 10, 10, 10);
            textView1.setTextSize(15);
            textView1.setText("MinQty");
            tr.addView(textView1);
            TextView textView2 = new TextView(this);
            textView2.setLayoutParams(tableRowParams3);
            textView2.setSingleLine();
            textView2.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)
            });
            textView2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView2.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView2.setPadding(10, 10, 10, 10);
            textView2.setTextSize(15);
            textView2.setText("₹/Unit");
            tr.addView(textView2);
            TextView textView3 = new TextView(this);
            textView3.setLayoutParams(tableRowParams4);
            textView3.setSingleLine();
            textView3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            textView3.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            textView3.setPadding(10, 10, 10, 10);
            textView3.setTextSize(15);
            textView3.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            textView3.setText("Description");
            tr.addView(textView3);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(tableRowParams5);
            tr.addView(imageView);
            binding.modelsTable.addView(tr);
        }
        // Shows the empty view when nothing is selected; the header row is drawn either way.
        List<String> brands = new ArrayList<>();
        if (selectedModels.size() > 0)
            binding.emptyView.setVisibility(View.GONE);
        else
            binding.emptyView.setVisibility(View.VISIBLE);
        // Every selected model must have a non-null PhoneBrand. Names are collected exactly here,
        // while rows are matched to them ignoring case.
        for (int p = 0; p < selectedModels.size(); p++) {
            if (!brands.contains(selectedModels.get(p).getPhoneBrand().getName()))
                brands.add(selectedModels.get(p).getPhoneBrand().getName());
        }
        for (int j = 0; j < brands.size(); j++) {
            // Brand heading rows are drawn only on the NewPost, AddPost and EditPost pages; on
            // other pages rows still come out grouped by brand, without headings.
            if (page.equalsIgnoreCase("NewPost") || page.equalsIgnoreCase("AddPost") || page.equalsIgnoreCase("EditPost")) {
                TableRow tr2 = new TableRow(this);
                tr2.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                TextView textView = new TextView(this);
                textView.setLayoutParams(tableRowParams);
                textView.setSingleLine();
                textView.setTextColor(ContextCompat.getColor(this, R.color.black));
                textView.setPadding(10, 10, 10, 10);
                textView.setTextSize(15);
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setText(brands.get(j));
                tr2.addView(textView);
                binding.modelsTable.addView(tr2);
            }
            // Looping over all of selectedModels for each brand keeps m equal to the model's
            // index, which becomes the row id.
            for (int m = 0; m < selectedModels.size(); m++) {
                if (selectedModels.get(m).getPhoneBrand().getName().equalsIgnoreCase(brands.get(j))) {
                    TableRow tr = new TableRow(this);
                    tr.setLayoutParams(new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));
                    TextView modelSearch = new TextView(this);
                    modelSearch.setLayoutParams(tableRowParams);
                    modelSearch.setSingleLine();
                    modelSearch.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    modelSearch.setTextColor(ContextCompat.getColor(this, R.color.black));
                    modelSearch.setPadding(10, 10, 10, 10);
                    modelSearch.setTextSize(15);
                    modelSearch.setHint("eg: J7 Max");
                    modelSearch.setSingleLine();
                    modelSearch.setEnabled(false);
                    modelSearch.setId(m);
                    modelSearch.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    modelSearch.setSelected(true);
                    modelSearch.setText(selectedModels.get(m).getName());
                    modelSearch.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    modelViews.add(modelSearch);
                    tr.addView(modelSearch);
                    // modelNames gets the real brand name here, so cart items built from these
                    // rows carry a brand.
                    modelIds.add(selectedModels.get(m).getPhoneModelId());
                    modelNames.add(selectedModels.get(m).getPhoneBrand().getName());
                    final EditText minQty = new EditText(this);
                    minQty.setLayoutParams(tableRowParams2);
                    minQty.setSingleLine();
                    // The length filter is set before the text, so it also applies to the stored
                    // value written by setText; typed quantities stay within three digits, well
                    // inside int range.
                    minQty.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(3)
                    });
                    minQty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    minQty.setTextColor(ContextCompat.getColor(this, R.color.black));
                    minQty.setPadding(10, 10, 10, 10);
                    minQty.setTextSize(15);
                    // Defaults to 1, replaced by a stored rank above 0, so a freshly picked model
                    // starts at quantity 1 and an edited one keeps its value.
                    minQty.setText("1");
                    if (selectedModels.get(m).getRank() > 0)
                        minQty.setText(String.valueOf(selectedModels.get(m).getRank()));
                    minQty.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    minQty.setInputType(InputType.TYPE_CLASS_NUMBER);
                    minQty.setSingleLine();
                    minQtyFields.add(minQty);
                    tr.addView(minQty);
                    final EditText price = new EditText(this);
                    price.setLayoutParams(tableRowParams3);
                    price.setSingleLine();
                    price.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(6)
                    });
                    price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    price.setTextColor(ContextCompat.getColor(this, R.color.black));
                    price.setPadding(10, 10, 10, 10);
                    price.setTextSize(15);
                    price.setHint("0");
                    // The price shows only when a positive one is stored; otherwise the field
                    // stays empty under the hint 0, and submitPriceList rejects it.
                    if (selectedModels.get(m).getPosition() > 0)
                        price.setText(String.valueOf(selectedModels.get(m).getPosition()));
                    price.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    price.setInputType(InputType.TYPE_CLASS_NUMBER);
                    price.setSingleLine();
                    priceFields.add(price);
                    tr.addView(price);
                    final EditText desc = new EditText(this);
                    desc.setLayoutParams(tableRowParams4);
                    desc.setSingleLine();
                    desc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    desc.setTextColor(ContextCompat.getColor(this, R.color.black));
                    desc.setPadding(10, 10, 10, 10);
                    desc.setTextSize(15);
                    desc.setEnabled(true);
                    desc.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    desc.setHint("eg: Description");
                    // A null label shows as an empty description.
                    desc.setText(selectedModels.get(m).getLabel() != null ? selectedModels.get(m).getLabel() : "");
                    descriptionFields.add(desc);
                    ltdTimeFlags.add(false);
                    ltdQtyFlags.add(false);
                    tr.addView(desc);
                    final ImageView delete = new ImageView(this);
                    delete.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_black_cancel));
                    delete.setLayoutParams(tableRowParams5);
                    delete.setPadding(10, 10, 10, 10);
                    tr.addView(delete);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            for (int k = 0; k < selectedModels.size(); k++) {
                                if (modelViews.get((modelViews.indexOf(modelSearch))).getText().toString().contains(selectedModels.get(k).getName())) {
                                    selectedModels.remove(k);
                                    shiftRowIds(k);
                                }
                            }
                            int row = modelViews.indexOf(modelSearch);
                            modelIds.remove(row);
                            modelNames.remove(row);
                            modelViews.remove(modelSearch);
                            minQtyFields.remove(minQty);
                            priceFields.remove(price);
                            descriptionFields.remove(desc);
                            binding.modelsTable.removeView(tr);
                            // Removing the last row also removes the header and shows the empty
                            // view, so submitPriceList's child-count check then fails and shows
                            // its toast.
                            if (selectedModels.size() == 0) {
                                binding.modelsTable.removeAllViews();
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    binding.modelsTable.addView(tr);

                    minQty.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable.length() > 0 && Integer.parseInt(editable.toString()) > 0)
                                binding.submitButton.setEnabled(true);
                            else {
                                binding.submitButton.setEnabled(false);
                                minQty.setError("Please enter the qty");
                                minQty.requestFocus();
                            }
                            if (!editable.toString().equalsIgnoreCase("")) {
                                // Same write-back as the other builders: the current id picks the
                                // entry, so it stays correct after shiftRowIds renumbers the rows.
                                selectedModels.get(modelSearch.getId()).setRank(Integer.parseInt(editable.toString()));
                            } else {
                                selectedModels.get(modelSearch.getId()).setRank(0);
                            }
                        }
                    });

                    price.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The size guard and the NumberFormatException catch keep a bad value
                            // from throwing here; emptying the field still writes 0 through the id
                            // without a guard.
                            try {
                                if (!editable.toString().equalsIgnoreCase("")) {
                                    if (selectedModels != null && selectedModels.size() > 0 && selectedModels.get(modelSearch.getId()) != null)
                                        selectedModels.get(modelSearch.getId()).setPosition(Integer.parseInt(editable.toString()));
                                } else {
                                    selectedModels.get(modelSearch.getId()).setPosition(0);
                                }
                            } catch (NumberFormatException ne) {
                                ne.printStackTrace();
                            }
                        }
                    });
                    desc.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (!editable.toString().equalsIgnoreCase(""))
                                selectedModels.get(modelSearch.getId()).setLabel(editable.toString());
                            else
                                selectedModels.get(modelSearch.getId()).setLabel("");
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps row ids equal to selectedModels indexes after the entry at removed is taken out: every
     * id above it drops by one. Example: rows with ids 0, 1 and 2; removing index 1 leaves the
     * third row with id 1, where its model now sits, so its watchers keep writing to the right
     * entry.
     */
    private void shiftRowIds(int removed) {
        for (TextView view : modelViews) {
            if (view.getId() > removed)
                view.setId(view.getId() - 1);
        }
    }

    /**
     * Adds the model when no equal one is in selectedModels, otherwise removes it; equality comes
     * from PhoneModel.equals, and remove(Object) drops the first equal entry. The table is not
     * redrawn here; that waits for the popup's close button.
     */
    public void toggleSelectedModel(PhoneModel selectedModel) {
        boolean isModelPresent = false;
        for (int i = 0; i < selectedModels.size(); i++) {
            if (selectedModel.equals(selectedModels.get(i))) {
                selectedModels.remove(selectedModel);
                isModelPresent = true;
                break;
            }
        }
        if (!isModelPresent) {
            selectedModels.add(selectedModel);
        }
    }

    /**
     * Handles results for request code 10 only: the returned description goes into the row at
     * position, in descriptionViews when postCall is 1 and descriptionFields otherwise, and the
     * two flags are stored at the same index. It expects a non-null result Intent and a position
     * inside those lists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == editRequestCode) {
            String description = data.getStringExtra("description");
            boolean ltdTime = data.getBooleanExtra("ltd_time", false);
            boolean ltdQty = data.getBooleanExtra("ltd_qty", false);
            int position = data.getIntExtra("position", 0);
            if (postCall == 1)
                descriptionViews.get(position).setText(description);
            else
                descriptionFields.get(position).setText(description);
            ltdTimeFlags.set(position, ltdTime);
            ltdQtyFlags.set(position, ltdQty);
        }
    }

    /**
     * Back opens HomeActivity and finishes this screen instead of returning to the previous one,
     * so the rows on screen are dropped.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_models);
        // Defaults to 1 when the extra is absent; it picks the header text now, and loadPost may
        // change it once the fetch completes.
        postCall = getIntent().getIntExtra("postCall", 1);
        page = getIntent().getStringExtra("page");
        tag = getIntent().getStringExtra("Tag");
        if (postCall == 1)
            binding.headerTitle.setText("Create Price List");
        else if (postCall == 2)
            binding.headerTitle.setText("Create RFQ");
        // PriceList and ConfirmPost draw a post passed in the Intent, AddPost draws passed cart
        // items, and Feeds and EditPost fetch the post by id and draw it when the response
        // arrives.
        if (!DateUtils.isBlank(page)) {
            if (page.equalsIgnoreCase("PriceList")) {
                postRequest = getIntent().getParcelableExtra("postRequest");
                binding.searchButton.setVisibility(View.VISIBLE);
                title = postRequest.getTitle();
                binding.titleInput.setText(title);
                rebuildTable();
            } else if (page.equalsIgnoreCase("AddPost")) {
                postModels = getIntent().getParcelableArrayListExtra("postModel");
                binding.searchButton.setVisibility(View.VISIBLE);
                title = getIntent().getStringExtra("title");
                binding.titleInput.setText(title);
                rebuildTable();
            } else if (page.equalsIgnoreCase("ConfirmPost")) {
                postRequest = getIntent().getParcelableExtra("postRequest");
                binding.searchButton.setVisibility(View.VISIBLE);
                title = postRequest.getTitle();
                // Recording the id makes submitPriceList send this post down the EditPost route.
                if (postRequest != null && postRequest.getPostId() != null)
                    postId = postRequest.getPostId();
                binding.titleInput.setText(title);
                rebuildTable();
            } else if (page.equalsIgnoreCase("Feeds")) {
                // This local shadows the postId field, so the field stays 0 on the Feeds page;
                // submitPriceList tests for Feeds first.
                Long postId = getIntent().getLongExtra("postId", 0L);
                loadPost(postId);
                // Hiding the search button means no models can be added on the Feeds page.
                binding.searchButton.setVisibility(View.GONE);
            } else if (page.equalsIgnoreCase("EditPost")) {
                postId = getIntent().getLongExtra("postId", 0L);
                loadPost(postId);
            }
        }

        binding.searchButton.setOnClickListener(v -> searchModelsPopup(v));
        // Tags in the title are tinted with the field's link colour, once for the initial text and
        // again after every edit.
        final int linkColor = binding.titleInput.getLinkTextColors().getDefaultColor();
        SpanUtils.colorTags(binding.titleInput.getText(), linkColor);
        binding.titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                SpanUtils.colorTags(editable, linkColor);
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes directly, without the HomeActivity hop that back performs.
                AddModelsActivity.this.finish();
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-blank title is required before any row is checked.
                if (binding.titleInput.getText().toString().trim().length() > 0)
                    submitPriceList();
                else
                    binding.titleInput.setError("Enter Title!");
            }
        });

        // NewPost opens the model popup at once and prefills the title with the Tag extra as a
        // hashtag: tag sale gives "#sale".
        if (page.equalsIgnoreCase("NewPost")) {
            searchModelsPopup(binding.getRoot());
            if (!DateUtils.isBlank(tag))
                binding.titleInput.setText("#" + tag);
        }
    }

    /**
     * Opens a full-screen popup for picking models: a brand list with that brand's models, or
     * search results once two characters are typed. It repoints the RecyclerView fields at this
     * popup's views before loadFilters fills them. Close redraws the table from selectedModels;
     * back only dismisses, so selections toggled in the popup stay in selectedModels until the
     * next redraw.
     */
    public void searchModelsPopup(View view) {
        LayoutInflater layoutInflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater1.inflate(R.layout.search_models_popup, (ViewGroup) findViewById(R.id.pop_up_element));
        TextView closePopup = popupView.findViewById(R.id.close_popup);
        ImageView popUpBack = popupView.findViewById(R.id.back);
        EditText searchView = popupView.findViewById(R.id.search_et);
        RecyclerView modelList = (RecyclerView) popupView.findViewById(R.id.search_list_rv);
        filterDialogList = (RecyclerView) popupView.findViewById(R.id.filter_dialog_listview);
        categoryList = (RecyclerView) popupView.findViewById(R.id.rv_Category_list);
        filterValueList = (RecyclerView) popupView.findViewById(R.id.filter_value_listview);
        brandsModelsLayout = popupView.findViewById(R.id.brands_models_layout);
        loadFilters("");
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        final PopupWindow popup = new PopupWindow(popupView, width, height);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int screenHeight = displayMetrics.heightPixels;
        // These two values are passed to showAtLocation as x and y offsets. Example: a 1080 by
        // 1920 screen gives 1920 / 0.75 = 2560 and 1080 / 0.5 = 2160.
        final int popupWidth = (int) (screenHeight / (double) 0.75);

        final int popupHeight = (int) (displayMetrics.widthPixels / (double) 0.50);
        // Posting defers the show until the anchor has been laid out and attached, which matters
        // when onCreate calls this on the NewPost page before the window is up.
        view.post(() -> showPopup(popup, view, popupWidth, popupHeight));

        // Focusable lets the search field inside the popup take keyboard input; it is set before
        // the posted show runs.
        popup.setFocusable(focusable);
        popup.update();
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters switch to the search list and send a search on every
                // further change; fewer switch back to the brand view. Each response replaces the
                // list's adapter.
                if (s.toString().length() >= 2) {
                    modelList.setVisibility(View.VISIBLE);
                    brandsModelsLayout.setVisibility(View.GONE);
                    searchModels(s.toString(), null, modelList);
                } else {
                    brandsModelsLayout.setVisibility(View.VISIBLE);
                    modelList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redrawing before dismissing applies every toggle made in the popup to the table.
                rebuildSelectedTable();
                KeyboardUtils.hideKeyboardFor(AddModelsActivity.this, searchView);
                popup.dismiss();
            }
        });

        // Back dismisses without redrawing, leaving the table as it was while selectedModels keeps
        // the toggles.
        popUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboardFor(AddModelsActivity.this, searchView);
                popup.dismiss();
            }
        });
        searchView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PasteHelper.showPasteMenu(AddModelsActivity.this, searchView);
                // Returning false leaves the long click unconsumed, so the field's own long-click
                // handling still runs after the paste menu.
                return false;
            }
        });

        KeyboardUtils.toggleKeyboard(AddModelsActivity.this);
    }
}
