/*
 * Binds a list of Product records to RecyclerView rows built from the product_item_list
 * data-binding layout. Each bind fills the names, a status tag, the image, the price-drop amount
 * and date, store and group prices, and up to four spec highlights. It then wires the row, the
 * spec list, the video button and the store-price button to start other activities. The Activity
 * passed in serves as Glide context, drawable source and launcher for every intent. summaries and
 * seriesList are never shown in rows; they are only forwarded as extras to SpecificationActivity
 * and StorePriceActivity.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.activites.StorePriceActivity;
import org.app.mydukan.databinding.ProductItemBinding;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.Product2;
import org.app.mydukan.model.ProductAttribute;
import org.app.mydukan.model.ProductParams;
import org.app.mydukan.model.ProductSeries;
import org.app.mydukan.model.SpecHeader;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private Activity activity;

    /**
     * May be null or empty; getItemCount and bindProduct both check for that before indexing into
     * it.
     */
    private List<Product> products;
    /**
     * Handed whole to SpecificationActivity; openSpecification casts it, so at runtime it must be
     * an ArrayList.
     */
    private List<Product2> summaries;
    /**
     * Forwarded unchanged as a parcelable list extra by the store-price button.
     */
    private ArrayList<ProductSeries> seriesList;

    public ProductAdapter(Activity activity, List<Product> products, List<Product2> summaries, ArrayList<ProductSeries> seriesList) {
        this.activity = activity;

        this.products = products;
        this.summaries = summaries;
        this.seriesList = seriesList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override

    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    /**
     * Keeps the caller's list reference rather than copying it, and notifyDataSetChanged rebinds
     * every row; passing null or an empty list brings back the placeholder rows.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    // Five empty rows are shown while there are no products yet
    @Override
    public int getItemCount() {
        return products != null && products.size() > 0 ? products.size() : 5;
    }

    /**
     * position indexes products directly, so it must be below products.size(). When the list is
     * null or empty nothing is bound, and placeholder rows keep whatever the layout or a recycled
     * view last showed.
     */
    public void bindProduct(ProductViewHolder holder, final int position) {
        ProductItemBinding binding = holder.getBinding();

        if (products != null && products.size() > 0) {
            final Product product = products.get(position);

            binding.productName.setText(product.getPrimaryName());

            // A non-empty secondary name is shown in parentheses, so "Pro" becomes "(Pro)"; a null
            // or empty one hides the view.
            if (product.getSecondaryName()!=null && !product.getSecondaryName().equalsIgnoreCase("")){
                binding.secondaryName.setText("("+product.getSecondaryName()+")");
                binding.secondaryName.setVisibility(View.VISIBLE);
            }else
                binding.secondaryName.setVisibility(View.GONE);
            // Only the first params entry decides the tag, and its flags are checked in priority
            // order: Coming Soon beats Fast Moving, which beats New Launch. With no params, or no
            // flag set, the tag is hidden.
            if (product != null && product.getParams() != null && product.getParams().size() > 0 && product.getParams().get(0) != null) {
                ProductParams productParams = product.getParams().get(0);
                if (productParams.getComingSoon()) {
                    binding.productTag.setText("Coming Soon");
                    binding.productTag.setVisibility(View.VISIBLE);
                } else if (productParams.getFastMoving()) {
                    binding.productTag.setText("Fast Moving");
                    binding.productTag.setVisibility(View.VISIBLE);
                } else if (productParams.getNewLaunch()) {
                    binding.productTag.setText("New Launch");
                    binding.productTag.setVisibility(View.VISIBLE);
                } else {
                    binding.productTag.setVisibility(View.GONE);
                }
            } else {
                binding.productTag.setVisibility(View.GONE);
            }


            // The discount text is hidden on every bind; the group-price block below only changes
            // its text.
            binding.discountText.setVisibility(View.INVISIBLE);

            if (product.getImg() != null && !product.getImg().equalsIgnoreCase("")) {
                // override(60, 100) makes Glide load the image at that fixed size instead of the
                // view's measured size. Rows without an image URL get a placeholder drawable,
                // which also replaces a recycled row's old image.
                Glide.with(activity).load(product.getImg())
                        .override(60, 100).into(binding.productImage);
            } else {
                binding.productImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_unselected_rate));
            }

            // Only the first price-drop entry is used. Its drop value is preferred over its MOP
            // drop value; a value that is null, blank, "0" or the letter "o" in either case counts
            // as no drop, and if both fail the layout is hidden. Example: dropValue "0" with
            // mopDropValue "500" shows "500 ".
            if (product.getPriceDrops() != null && product.getPriceDrops().size() > 0 && product.getPriceDrops().get(0).getDropValue() != null &&
                    !DateUtils.isBlank(product.getPriceDrops().get(0).getDropValue()) &&
                    !product.getPriceDrops().get(0).getDropValue().equalsIgnoreCase("0") &&
                    !product.getPriceDrops().get(0).getDropValue().equalsIgnoreCase("o")) {
                binding.priceDropLayout.setVisibility(View.VISIBLE);
                binding.priceDropValue.setText(product.getPriceDrops().get(0).getDropValue() + " ");
            } else if (product.getPriceDrops() != null && product.getPriceDrops().size() > 0 &&
                    product.getPriceDrops().get(0).getMopDropValue() != null && !DateUtils.isBlank(product.getPriceDrops().get(0).getMopDropValue()) &&
                    !product.getPriceDrops().get(0).getMopDropValue().equalsIgnoreCase("0") &&
                    !product.getPriceDrops().get(0).getMopDropValue().equalsIgnoreCase("o")) {
                binding.priceDropLayout.setVisibility(View.VISIBLE);
                binding.priceDropValue.setText(product.getPriceDrops().get(0).getMopDropValue() + " ");
            } else {
                binding.priceDropLayout.setVisibility(View.GONE);
            }


            StringBuilder dt = new StringBuilder();

            if (product.getPriceDrops() != null && product.getPriceDrops().size() > 0 && product.getPriceDrops().get(0) != null &&
                    product.getPriceDrops().get(0).getDateCreated() != null && !DateUtils.isBlank(product.getPriceDrops().get(0).getDateCreated())) {

                try {

                    // substring(0, 2) throws on a date string shorter than two characters, which
                    // sends control to the catch below.
                    String day = product.getPriceDrops().get(0).getDateCreated().substring(0, 2);
                    String month = product.getPriceDrops().get(0).getDateCreated();
                    // Formatting tries two parsers in turn, formatDateTime and then
                    // formatSlashDate. A result from either gets an "On " prefix; if both come
                    // back blank, the raw string is shown without the prefix.
                    String formattedDate = DateUtils.formatDateTime(product.getPriceDrops().get(0).getDateCreated());
                    if (!DateUtils.isBlank(formattedDate)) {
                        dt.append("On " + formattedDate);
                    } else {
                        formattedDate = DateUtils.formatSlashDate(product.getPriceDrops().get(0).getDateCreated());
                        if(DateUtils.isBlank(formattedDate)){
                            formattedDate = product.getPriceDrops().get(0).getDateCreated();
                            dt.append( formattedDate);
                        }else {
                            dt.append("On " + formattedDate);
                        }
                    }

                    binding.priceDropDate.setText( dt.toString());


                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception during formatting falls back to showing the raw stored date.
                    binding.priceDropDate.setText(product.getPriceDrops().get(0).getDateCreated());
                }
            } else {
                // Cleared so that a recycled row does not keep another product's date.
                binding.priceDropDate.setText("");
            }


            // Every productPrice entry rewrites the same views, so the last entry decides: if it
            // has no store price the layout is hidden, even when an earlier entry had one. Only
            // the first store price of an entry is shown, with its value prefixed by a space.
            if (product.getProductPrice() != null && product.getProductPrice().size() > 0) {
                for (int i = 0; i < product.getProductPrice().size(); i++) {
                    if (product.getProductPrice().get(i).getStorePrice() != null && product.getProductPrice().get(i).getStorePrice().size() > 0) {
                        binding.storePriceLayout.setVisibility(View.VISIBLE);
                        binding.storePriceDivider.setVisibility(View.VISIBLE);
                        binding.storePriceLabel.setText(product.getProductPrice().get(i).getStorePrice().get(0).getLabel());
                        binding.storePriceValue.setText(" "+product.getProductPrice().get(i).getStorePrice().get(0).getPrice());
                    } else {
                        binding.storePriceLayout.setVisibility(View.GONE);
                        binding.storePriceDivider.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.storePriceLayout.setVisibility(View.GONE);
                binding.storePriceDivider.setVisibility(View.GONE);
            }

            // As with store prices, each entry that has group prices overwrites the same views, so
            // the last such entry wins. Entries without group prices leave the views as they were,
            // including values left over from a recycled row. Only the first group price of an
            // entry is read.
            if (product.getProductPrice() != null && product.getProductPrice().size() > 0) {
                if (product.getProductPrice() != null && product.getProductPrice().size() > 0) {
                    for (int i = 0; i < product.getProductPrice().size(); i++) {
                        if (product.getProductPrice().get(i).getGroupPrice() != null && product.getProductPrice().get(i).getGroupPrice().size() > 0) {
                            // Example: a discount of 10 produces the label "UPTO 10% OFF".
                            String l = "UPTO " + product.getProductPrice().get(i).getGroupPrice().get(0).getDiscount() + "% OFF";
                            String s = "" + product.getProductPrice().get(i).getGroupPrice().get(0).getPrice() + " ";
                            binding.discountText.setText(l);
                            LogUtils.logError(product.getProductPrice().get(i).getGroupPrice().get(0).getMop());
                            // MOP and dealer price are made INVISIBLE when blank or "0", so they
                            // keep their space. MRP below uses GONE instead, so its row collapses.
                            if (!(DateUtils.isBlank(product.getProductPrice().get(i).getGroupPrice().get(0).getMop()) ||
                                    product.getProductPrice().get(i).getGroupPrice().get(0).getMop().equalsIgnoreCase("0"))) {
                                binding.mopLayout.setVisibility(View.VISIBLE);
                                binding.mopText.setText(product.getProductPrice().get(i).getGroupPrice().get(0).getMop().equals("0") ? "-" : product.getProductPrice().get(i).getGroupPrice().get(0).getMop());
                                if (product.getProductPrice().get(i).getGroupPrice().get(0).getMop().equals("0"))
                                    binding.mopLayout.setVisibility(View.INVISIBLE);
                            } else binding.mopLayout.setVisibility(View.INVISIBLE);
                            if (!(DateUtils.isBlank(product.getProductPrice().get(i).getGroupPrice().get(0).getDealerPrice()) ||
                                    product.getProductPrice().get(i).getGroupPrice().get(0).getDealerPrice().equalsIgnoreCase("0"))) {
                                binding.dealerPriceLayout.setVisibility(View.VISIBLE);
                                binding.dealerPriceText.setText(product.getProductPrice().get(i).getGroupPrice().get(0).getDealerPrice().equals("0") ? "-" : product.getProductPrice().get(i).getGroupPrice().get(0).getDealerPrice());
                                if (product.getProductPrice().get(i).getGroupPrice().get(0).getDealerPrice().equals("0"))
                                    binding.dealerPriceLayout.setVisibility(View.INVISIBLE);
                            } else binding.dealerPriceLayout.setVisibility(View.INVISIBLE);


                            if (!(DateUtils.isBlank(product.getProductPrice().get(i).getGroupPrice().get(0).getMrp()) ||
                                    product.getProductPrice().get(i).getGroupPrice().get(0).getMrp().equalsIgnoreCase("0"))) {
                                binding.mrpLayout.setVisibility(View.VISIBLE);
                                binding.mrpText.setText(product.getProductPrice().get(i).getGroupPrice().get(0).getMrp().equals("0") ? "-" : product.getProductPrice().get(i).getGroupPrice().get(0).getMrp());
                                if (product.getProductPrice().get(i).getGroupPrice().get(0).getMrp().equals("0"))
                                    binding.mrpLayout.setVisibility(View.GONE);
                            } else binding.mrpLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Collects up to four short highlights from the spec headers in order. For each header
            // it reads getSpecs, falling back to getSpecsList when that is null.
            if (product.getDetails() != null && product.getDetails().size() > 0) {
                List<String> dataList = new ArrayList<>();
                List<ProductAttribute> specsList = null;
                for (int i = 0; i < product.getDetails().size(); i++) {

                    SpecHeader specHeader = product.getDetails().get(i);

                    specsList = specHeader.getSpecs();
                    if (specsList == null) {
                        specsList = specHeader.getSpecsList();
                    }
                    if (null != specsList) {

                        for (int k = 0; k < specsList.size(); k++) {
                            int j = k;
                            ProductAttribute spec = specsList.get(j);
                            // Keys are matched with case-sensitive contains, in this order, so a
                            // key holding "Internal Storage" takes that branch before the generic
                            // "Internal" one. Values equal to "N/A" in any case are skipped.
                            // Examples: a screen-size value "6.5" adds "6.5 inches", a battery
                            // value "4000" adds "4000 mAh", and a sim key with value "2" adds
                            // "dual-sim slot".
                            if (dataList.size() < 4) {
                                if (spec.getKey().contains("Processor")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue());
                                    }
                                } else if (spec.getKey().contains("RAM")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue());
                                    }
                                } else if (spec.getKey().contains("Internal Storage")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue());
                                    }
                                } else if (spec.getKey().contains("Rear camera")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue());
                                    }
                                } else if (spec.getKey().contains("Screen size (inches)")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue() + " inches");
                                    }
                                } else if (spec.getKey().contains("Battery Capacity")) {
                                    if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                        dataList.add(spec.getValue() + " mAh");
                                    }
                                } else {
                                    if (spec.getKey().contains("Operating System") || spec.getKey().contains("OS")) {
                                        if (spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                            dataList.add(spec.getValue());
                                        }
                                    } else {
                                        if (spec.getKey().contains("sim")) {
                                            if (spec.getValue() != null && spec.getValue().equalsIgnoreCase("2")) {
                                                dataList.add("dual-sim slot");
                                            }
                                        } else {
                                            if (spec.getKey().contains("Internal") && spec.getValue() != null && !spec.getValue().equalsIgnoreCase("N/A")) {
                                                dataList.add("Storage: " + spec.getValue());
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // The size check inside the loop stops adding once four items exist. This
                        // break then ends the header loop after a header that reached four; a
                        // header whose spec list is null skips the check.
                        if (dataList.size() == 4) {
                            break;
                        }
                    }


                }

                // Each highlight becomes one row in the specification_item layout. With no details
                // the adapter is cleared, so a recycled row shows no stale specs.
                ArrayAdapter itemsAdapter =
                        new ArrayAdapter<String>(activity, R.layout.specification_item, dataList);
                binding.specsListView.setAdapter(itemsAdapter);
            } else {
                binding.specsListView.setAdapter(null);
            }
            // Listeners are set again on every bind, which replaces a recycled view's old ones;
            // each listener captures this row's product.
            binding.videoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A video value containing ".png" opens a fixed YouTube web URL. Any other
                        // non-null value is parsed as the URI to view, and null shows a toast.
                        // Only the web intent is started, and any exception, such as no app able
                        // to handle the intent, is caught and printed.
                        if (product.getVideo() != null && product.getVideo().contains(".png")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:h-tyNS6RjO0"));
                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://www.youtube.com/watch?v=h-tyNS6RjO0"));
                            activity.startActivity(webIntent);

                        } else {
                            if (product.getVideo() != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:h-tyNS6RjO0"));
                                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(product.getVideo()));
                                activity.startActivity(webIntent);
                            } else {
                                DialogUtils.showToast(activity, "Sry, Video is not available.");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            // Tapping a spec row or the whole item opens the same specification screen.
            binding.specsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    openSpecification(product);
                }
            });
            binding.storePriceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // StorePriceActivity receives the product's id, name and brand, plus the
                    // adapter's series list as parcelables.
                    Bundle b = new Bundle();
                    b.putString("productId", product.getProductId());
                    b.putString("productName", product.getPrimaryName());
                    b.putString("brandName", product.getBrandName());
                    b.putParcelableArrayList("seriesList", seriesList);

                    Intent i = new Intent(activity, StorePriceActivity.class);
                    i.putExtras(b);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSpecification(product);
                }
            });


        }
    }

    /**
     * Sends the product's id, name and image, the whole summaries list and the product itself to
     * SpecificationActivity. The cast checks at runtime only that summaries is an ArrayList; any
     * other List type throws ClassCastException here. The slide transition is applied right after
     * startActivity, as overridePendingTransition requires.
     */
    private void openSpecification(Product product) {
        Intent intent = new Intent(activity, SpecificationActivity.class);
        intent.putExtra("productId", product.getProductId());
        intent.putExtra("modelName", product.getPrimaryName());
        intent.putExtra("image", product.getImg());
        intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) summaries);
        intent.putExtra("model", product);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);

    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches item views itself.
     * viewType is ignored since there is only one row type.
     */
    public ProductViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        ProductItemBinding productItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.product_item_list, parent, false);
        return new ProductViewHolder(productItemBinding);
    }


    /**
     * Keeps the generated binding so that bindProduct reaches views through its fields instead of
     * findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ProductItemBinding binding;

        public ProductViewHolder(ProductItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @Override
        public void onClick(View view) {

        }

        public ProductItemBinding getBinding() {
            return binding;
        }
    }
}
