package org.app.mydukan.activites.CreatePriceList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.MyNetwork.OrderCartAdapter;
import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.databinding.OrderReceivedBinding;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.Order;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.OrderStatus;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Call;
import retrofit2.Response;

public class OrderReceivedFragment extends BaseFragment {

    OrderDetails sentOrder;

    OrderDetails receivedOrder;
    OrderReceivedBinding binding;
    OrderCartAdapter adapter;
    List<EditText> editFields = new ArrayList<>();
    List<TextView> labelViews = new ArrayList<>();
    List<TextView> statusViews = new ArrayList<>();
    int pendingAction =0;
    String imageUrl = "";
    private TextDrawable.LetterAvatarBuilder avatarBuilder;
    private ColorGenerator colors;
    RelativeLayout.LayoutParams largeParams;
    RelativeLayout.LayoutParams smallParams;

    public OrderReceivedFragment() {
        colors = ColorGenerator.DEFAULT;
    }

    private Order getOrderToUpdate(boolean isConfirm) {
        Order updateRequest = new Order();
        updateRequest.setConfirmed(isConfirm);
        updateRequest.setOrderId(receivedOrder.getOrderId());
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setName("Confirmed");
        orderStatus.setId((long)1);
        updateRequest.setStatus(orderStatus);
        return updateRequest;
    }
    private void changeOrderStatus(Long orderID,String status,int actionId) {
        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            OrderStatus orderStatus = new OrderStatus();
            orderStatus.setId(orderID);
            orderStatus.setName(status);
            receivedOrder.setStatus(orderStatus);
            Call<OrderDetails> scheduleCall = RetrofitClient.getCachedApi(getActivity()).updateOrderStatus(PreferenceUtils.getString2(getActivity(), DateUtils.authKey,""),receivedOrder);
            scheduleCall.enqueue(new ApiCallback<OrderDetails>(getActivity()) {
                @Override
                public void handleResponse(Response<OrderDetails> response, boolean isSuccess, String errorMessage) {
                    receivedOrder = response.body();
                    if (isSuccess) {
                                changeStatusOfOrder();
                        switch (actionId){
                            case 1:
                                Toast.makeText(getActivity(),"Status changed to Packaged",Toast.LENGTH_SHORT).show();
                                binding.packagedIcon.setLayoutParams(largeParams);
                                binding.shippedIcon.setLayoutParams(smallParams);
                                binding.cancelledIcon.setLayoutParams(smallParams);
                                binding.deliveredIcon.setLayoutParams(smallParams);
                                break;
                            case 2:
                                Toast.makeText(getActivity(),"Status changed to Shipped",Toast.LENGTH_SHORT).show();
                                binding.packagedIcon.setLayoutParams(smallParams);
                                binding.shippedIcon.setLayoutParams(largeParams);
                                binding.cancelledIcon.setLayoutParams(smallParams);
                                binding.deliveredIcon.setLayoutParams(smallParams);
                                break;
                            case 3:
                                Toast.makeText(getActivity(),"Status changed to Cancelled",Toast.LENGTH_SHORT).show();
                                binding.packagedIcon.setLayoutParams(smallParams);
                                binding.shippedIcon.setLayoutParams(smallParams);
                                binding.cancelledIcon.setLayoutParams(largeParams);
                                binding.deliveredIcon.setLayoutParams(smallParams);
                                break;
                            case 4:
                                Toast.makeText(getActivity(),"Status changed to Delivered",Toast.LENGTH_SHORT).show();
                                binding.packagedIcon.setLayoutParams(smallParams);
                                binding.shippedIcon.setLayoutParams(smallParams);
                                binding.cancelledIcon.setLayoutParams(smallParams);
                                binding.deliveredIcon.setLayoutParams(largeParams);
                                break;
                        }
                        hideProgress();
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean isNotNetworkError, String errorMessage) {
                    hideProgress();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
            hideProgress();
        }
    }
    private void changeStatus(String statusValue, int actionId){

        Long orderId = 0l;
        String orderItem = "";

        // look up the id of the status whose name matches the tapped step
        for (int i = 0;i<((OrderCartActivityNew)getActivity()).orderItems.size();i++) {
            if (((OrderCartActivityNew)getActivity()).orderItems.get(i).getName().equalsIgnoreCase(statusValue)) {
                orderId = ((OrderCartActivityNew)getActivity()).orderItems.get(i).getId();
                orderItem = ((OrderCartActivityNew)getActivity()).orderItems.get(i).getName();

            }
        }
        changeOrderStatus(orderId,orderItem,actionId);
    }
    private void changeStatusOfOrder(){

        // enlarge the status circles according to the order's current status id
        if(receivedOrder!= null && receivedOrder.getStatus() != null && receivedOrder.getStatus().getId() != null) {
            Long status = receivedOrder.getStatus().getId();
            if (status == 1) {
                binding.packagedIcon.setLayoutParams(largeParams);
                binding.shippedIcon.setLayoutParams(smallParams);
                binding.cancelledIcon.setLayoutParams(smallParams);
                binding.deliveredIcon.setLayoutParams(smallParams);
            } else if (status == 2) {
                binding.packagedIcon.setLayoutParams(largeParams);
                binding.shippedIcon.setLayoutParams(largeParams);
                binding.cancelledIcon.setLayoutParams(smallParams);
                binding.deliveredIcon.setLayoutParams(smallParams);
            } else if (status == 3) {
                binding.packagedIcon.setLayoutParams(largeParams);
                binding.shippedIcon.setLayoutParams(largeParams);
                binding.cancelledIcon.setLayoutParams(smallParams);
                binding.deliveredIcon.setLayoutParams(largeParams);
            } else if (status == 4) {
                binding.packagedIcon.setLayoutParams(smallParams);
                binding.shippedIcon.setLayoutParams(smallParams);
                binding.cancelledIcon.setLayoutParams(largeParams);
                binding.deliveredIcon.setLayoutParams(smallParams);
            }
        }
    }

    private void confirmOrder(){

        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Order updateRequest = getOrderToUpdate(true);
            Call<Order> scheduleCall = RetrofitClient.getCachedApi(getActivity()).updateOrder(PreferenceUtils.getString2(getActivity(), DateUtils.authKey,""),updateRequest );
            scheduleCall.enqueue(new ApiCallback<Order>(getActivity()) {
                @Override
                public void handleResponse(Response<Order> response, boolean isSuccess, String errorMessage) {
                    Order updatedOrder = response.body();
                    if (isSuccess) {
                        hideProgress();
                        DialogUtils.showToast(getActivity(), "Order Confirmed");
                        if (updatedOrder.isConfirmed()) {
                            binding.declineButton.setVisibility(View.GONE);
                            binding.confirmButton.setText("Confirmed");
                            binding.statusTrackLayout.setEnabled(true);
                            binding.pendingActionButton.setVisibility(View.GONE);
                            binding.statusLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean isNotNetworkError, String errorMessage) {
                    hideProgress();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
            hideProgress();
        }
    }

    private void declineOrder(){

        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Order updateRequest = getOrderToUpdate(false);
            Call<Order> scheduleCall = RetrofitClient.getCachedApi(getActivity()).updateOrder(PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), updateRequest);
            scheduleCall.enqueue(new ApiCallback<Order>(getActivity()) {
                @Override
                public void handleResponse(Response<Order> response, boolean isSuccess, String errorMessage) {
                    Order updatedOrder = response.body();
                    if (isSuccess) {
                        hideProgress();
                        DialogUtils.showToast(getActivity(), "Order Declined");
                        binding.confirmButton.setText("Declined");
                        binding.confirmButton.setVisibility(View.VISIBLE);
                        binding.declineButton.setVisibility(View.GONE);
                        binding.statusTrackLayout.setEnabled(false);
                        binding.pendingActionButton.setVisibility(View.GONE);
                        binding.statusLayout.setVisibility(View.GONE);
                        binding.statusTrackLayout.setVisibility(View.GONE);
                        binding.callButton.setVisibility(View.GONE);
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean isNotNetworkError, String errorMessage) {
                    hideProgress();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
            hideProgress();
        }
    }

    private BidSubscription getBidToUpdate(boolean isConfirm) {
        BidSubscription updateRequest = new BidSubscription();
        updateRequest.setConfirmed(isConfirm);
        updateRequest.setOrderId(sentOrder.getOrderId());
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setName("Confirmed");
        orderStatus.setId((long)1);
        updateRequest.setStatus(orderStatus);
        return updateRequest;
    }

    private void setupOrderList() {
        if (((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("Received")) {
            adapter = new OrderCartAdapter(getActivity(), receivedOrder,"received");
            binding.orderItemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            if(sentOrder.getItems() != null && sentOrder.getItems().size() > 0) {
                adapter = new OrderCartAdapter(getActivity(), sentOrder,"sent");
                binding.orderItemsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                return;
            }
        }
        binding.orderItemsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void sendConfirmation(){

        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            BidSubscription updateRequest = getBidToUpdate(true);
            Call<BidSubscription> scheduleCall = RetrofitClient.getCachedApi(getActivity()).updateBidSubscription(PreferenceUtils.getString2(getActivity(), DateUtils.authKey,""),updateRequest );
            scheduleCall.enqueue(new ApiCallback<BidSubscription>(getActivity()) {
                @Override
                public void handleResponse(Response<BidSubscription> response, boolean isSuccess, String errorMessage) {
                    BidSubscription updatedOrder = response.body();
                    if (isSuccess) {
                        hideProgress();
                        DialogUtils.showToast(getActivity(), "Order Confirmed");
                        if (updatedOrder!=null && updatedOrder.isConfirmed()) {
                            binding.declineButton.setVisibility(View.GONE);
                            binding.confirmButton.setText("Confirmed");
                            binding.statusTrackLayout.setEnabled(true);
                            binding.pendingActionButton.setVisibility(View.GONE);
                            binding.statusTrackLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean isNotNetworkError, String errorMessage) {
                    DialogUtils.showToast(getActivity(),errorMessage);
                    hideProgress();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
            hideProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_order_received, container, false);


        avatarBuilder = TextDrawable.builder().avatarBuilder();

        if (((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("Received")) {
            receivedOrder = ((OrderCartActivityNew)getActivity()).priceRequest;
            binding.customerName.setText(receivedOrder.getUser().getName());
            imageUrl = receivedOrder.getUser().getImageUrl();
            binding.statusTrackLayout.setVisibility(View.VISIBLE);
            binding.contactLayout.setVisibility(View.VISIBLE);
        } else {
            sentOrder = ((OrderCartActivityNew)getActivity()).orderRequest;
            binding.customerName.setText(sentOrder.getUser().getName());
            imageUrl = sentOrder.getUser().getImageUrl();
            binding.statusTrackLayout.setVisibility(View.VISIBLE);
            binding.statusTrackLayout.setEnabled(false);
            binding.statusToggleButton.setVisibility(View.GONE);
            binding.contactLayout.setVisibility(View.GONE);
        }
        String userId = PreferenceUtils.getString2(getActivity(), "userId", "");

        if(receivedOrder != null && receivedOrder.getOrderDate() != null && receivedOrder.getOrderDate().contains("T")) {
            String str[] = receivedOrder.getOrderDate().split("T");
            String date = str[0];
            try {
                String deliver = DateUtils.formatDate(date);
                binding.orderDate.setText(deliver);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(receivedOrder != null){
            String pdate = receivedOrder.getOrderDate();
            binding.orderDate.setText(pdate);
        }

        String custname = "";

        if(receivedOrder != null && receivedOrder.getUser() != null && receivedOrder.getUser().getName() != null && !receivedOrder.getUser().getName().equalsIgnoreCase("") && receivedOrder.getUser().getName().length() > 0) {
            String cstname = receivedOrder.getUser().getName().substring(0, 1).toUpperCase() + receivedOrder.getUser().getName().substring(1);
            binding.customerName.setText(cstname);
            if (!receivedOrder.getUser().getUserId().equalsIgnoreCase(userId)) {
                int color1 = colors.getColor(cstname);
                TextDrawable drawable = avatarBuilder.build(String.valueOf(cstname.substring(0, 1)), color1);
                binding.customerAvatar.setImageDrawable(drawable);
            } else {
                if (imageUrl != null && !imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null")) {
                    Glide.with(getActivity())
                            .load(imageUrl)
                            .centerCrop()
                            .transform(new CircleTransform(getActivity()))
                            .override(50, 50)
                            .into(binding.customerAvatar);
                } else {
                    int color1 = colors.getColor(cstname);
                    TextDrawable drawable = avatarBuilder.build(String.valueOf(cstname.substring(0, 1)), color1);
                    binding.customerAvatar.setImageDrawable(drawable);
                }
            }
        }else if(sentOrder != null && sentOrder.getUser() != null && sentOrder.getUser().getName() != null && !sentOrder.getUser().getName().equalsIgnoreCase("") && sentOrder.getUser().getName().length() > 0){
                custname = sentOrder.getUser().getName().substring(0, 1).toUpperCase() + sentOrder.getUser().getName().substring(1);
                binding.customerName.setText(custname);
                if (!sentOrder.getUser().getUserId().equalsIgnoreCase(userId)) {
                    int color1 = colors.getColor(custname);
                    TextDrawable drawable = avatarBuilder.build(String.valueOf(custname.substring(0, 1)), color1);
                    binding.customerAvatar.setImageDrawable(drawable);
                } else {
                    if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                        Glide.with(getActivity())
                                .load(imageUrl)
                                .centerCrop()
                                .transform(new CircleTransform(getActivity()))
                                .override(50, 50)
                                .into(binding.customerAvatar);
                    } else {
                        int color1 = colors.getColor(custname);
                        TextDrawable drawable = avatarBuilder.build(String.valueOf(custname.substring(0, 1)), color1);
                        binding.customerAvatar.setImageDrawable(drawable);
                    }
                }
        } else {
            binding.customerName.setText(receivedOrder.getUser().getName());
        }

        //********************confirmation state*************************//


        if ((receivedOrder != null && receivedOrder.getConfirmed() != null && receivedOrder.getConfirmed()) ||(sentOrder != null && sentOrder.getConfirmed() != null && sentOrder.getConfirmed())) {
            binding.confirmButton.setText("Confirmed");
            binding.declineButton.setVisibility(View.GONE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.statusTrackLayout.setEnabled(true);
            binding.pendingActionButton.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.contactLayout.setVisibility(View.VISIBLE);

            if(sentOrder != null && sentOrder.getStatus() != null){
                binding.statusToggleButton.setVisibility(View.GONE);
            }
        } else {
            if(receivedOrder != null && receivedOrder.getConfirmed() != null && !receivedOrder.getConfirmed()) {
                binding.confirmButton.setText("Declined");
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.declineButton.setVisibility(View.GONE);
                binding.statusTrackLayout.setEnabled(false);
                binding.pendingActionButton.setVisibility(View.GONE);
                binding.contactLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.GONE);
            }else{
                binding.confirmButton.setText("Confirm");
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.declineButton.setVisibility(View.VISIBLE);
                binding.statusTrackLayout.setEnabled(false);
                binding.pendingActionButton.setVisibility(View.VISIBLE);
                binding.statusLayout.setVisibility(View.GONE);
                binding.contactLayout.setVisibility(View.VISIBLE);
            }
        }

        //********************sizes for the status circles*******************//

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels/6;
        int smWidth = metrics.widthPixels/10;
        largeParams = new RelativeLayout.LayoutParams(width, width);
        largeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        smallParams = new RelativeLayout.LayoutParams(smWidth, smWidth);
        smallParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeStatusOfOrder();

        //*******************click listener***************************//

        binding.pendingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    pendingAction = 1;
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!binding.confirmButton.getText().toString().equalsIgnoreCase("Confirmed")) {
                    if ((receivedOrder != null && receivedOrder.getStatus() == null)&&((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("Received")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure, You want to confirm order?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmOrder();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure, You want to confirm request?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendConfirmation();
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                }
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT,"Your Order has been confirmed and check the status through ShopLink application.");
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                startActivity(whatsappIntent);
            }
        });

        binding.callButton.setEnabled(true);
        binding.callButton.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("MissingPermission")
            @Override
            public void onClick(View v) {

                try {

                    String mobileno = "";
                    if(receivedOrder != null && receivedOrder.getUser() != null && receivedOrder.getUser().getMobile() != null){
                        UserProfile userProfileData = receivedOrder.getUser();
                        mobileno = userProfileData.getMobile();

                    }else if(sentOrder != null && sentOrder.getUser() != null && sentOrder.getUser().getMobile() != null){
                        UserProfile userProfileData = sentOrder.getUser();
                        mobileno = userProfileData.getMobile();

                    }
                    String mob = "tel:"+mobileno;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(mob));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        binding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((receivedOrder != null && receivedOrder.getStatus() == null)&&((OrderCartActivityNew)getActivity()).statusText.equalsIgnoreCase("Received")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure, You want to decline order?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            declineOrder();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure, You want to decline request?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            declineOrder();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            }
        });

        binding.statusToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String orderStatus = binding.statusToggleText.getText().toString();
                if (orderStatus.equalsIgnoreCase("Status update")) {
                    binding.statusToggleText.setText("Invoice");
                    binding.statusToggleIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ic_download_invoice));
                    binding.statusLayout.setVisibility(View.VISIBLE);
                } else if (orderStatus.equalsIgnoreCase("Invoice")){

                }
            }
        });

        binding.packagedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receivedOrder!=null && (receivedOrder.getStatus()==null || receivedOrder.getStatus().getId() == 0)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure, You want to update status?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeStatus(binding.packagedText.getText().toString(),1);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        });

        binding.shippedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receivedOrder!=null && receivedOrder.getStatus()!=null) {
                    AlertDialog.Builder builder;
                    if (receivedOrder.getStatus() != null && receivedOrder.getStatus().getId() == 1){
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure, You want to update status?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeStatus(binding.shippedText.getText().toString(), 2);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    } else if (receivedOrder.getStatus() == null || receivedOrder.getStatus().getId() == 0) {
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("You cannot ship order before package!");
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else {
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Your order is already shipped!");
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                    builder.create().show();
                }
            }
        });

        binding.cancelledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receivedOrder!=null) {
                    if ((receivedOrder.getStatus() == null && receivedOrder.getConfirmed()) || receivedOrder.getStatus().getId() == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure, You want to cancel the order?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeStatus(binding.cancelledText.getText().toString(), 3);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    } else if (receivedOrder.getStatus() != null && receivedOrder.getStatus().getId() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Your order is already shipped!");
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }
                }
            }
        });

        binding.deliveredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (receivedOrder!=null && receivedOrder.getStatus()!=null) {
                    AlertDialog.Builder builder;
                    if (receivedOrder.getStatus() != null && receivedOrder.getStatus().getId() == 2) {
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Are you sure, You want to update status?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeStatus(binding.deliveredText.getText().toString(), 4);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else if (receivedOrder != null && receivedOrder.getStatus().getId() == 1) {
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Update status to shipped before receive order");
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else if (receivedOrder.getStatus() == null || receivedOrder.getStatus().getId() == 0) {
                        builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("Update status to package before receive order");
                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    } else {
                        return;
                    }
                    builder.create().show();
                }
            }
        });
        setupOrderList();
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            case 121: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    binding.callButton.setEnabled(true);
                    Toast.makeText(getActivity(), "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
