/*
 * Shows a dialog listing states or cities fetched from the API, narrowed by a typed prefix, and
 * reports the tapped row to a LocationSelectListener before closing. The caller sets arguments
 * ("location_type" 2 for states or 3 for cities, "title", and for cities "State") and the listener
 * before showing it. onCreateDialog inflates the layout, initViews wires both adapters and the
 * search watcher, and loadLocations picks the adapter and starts the request. The fetchLocations
 * callback stores the response in locationsResponse, which the search watcher re-reads on every
 * keystroke to rebuild the list. Both adapters share the dialog's listener, and a tap on either
 * dismisses the dialog.
 */
package org.app.mydukan.activites.LocationUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.util.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.pricing.City;
import org.app.mydukan.model.pricing.Region2;
import org.app.mydukan.model.pricing.StateList;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;

import retrofit2.Call;
import retrofit2.Response;

public class LocationPickerDialog extends DialogFragment {
    private AlertDialog dialog;
    private EditText searchInput;

    private TextView headerView;
    private RecyclerView locationsRecycler;
    private View dialogView;

    private Context context;

    private StateAdapter stateAdapter;
    private CityAdapter cityAdapter;
    private LocationSelectListener listener;
    /**
     * Request built in loadLocations for the chosen type and enqueued by fetchLocations.
     */
    private Call<StateList> locationsCall;
    /**
     * Body of the last response; null until it arrives, and while null the search watcher returns
     * early, so typing before the load finishes changes nothing.
     */
    private StateList locationsResponse;
    private TextView emptyView;
    private int selectedIndex = -1;
    /**
     * State id read from the "State" argument in onCreateDialog ("" when absent) and sent to
     * getCities when listing cities.
     */
    private String stateFilter = "";

    /**
     * Lists Region2 rows for the state picker; each row holder reports its own region through the
     * dialog's listener.
     */
    private class StateAdapter extends RecyclerView.Adapter<StateAdapter.StateViewHolder> {
        private List<Region2> states;

        public StateAdapter() {
            states = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return states.size();
        }

        @Override
        public StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(StateViewHolder holder, int position) {
            bindStateView(holder, position);
        }

        /**
         * Keeps the passed list itself as the backing list (the assignment makes no copy) and
         * redraws every row.
         */
        public void setItems(List<Region2> locations) {
            states = locations;
            notifyDataSetChanged();
        }

        /**
         * Row text follows the location_type argument: type 2 shows the region name, type 1 a
         * fixed "India", and a type outside the switch leaves the text empty.
         */
        public void bindStateView(StateViewHolder holder, int position) {
            Region2 region = states.get(position);
            String name = "";
            switch (getLocationType()) {
                case 2:
                    name = region.getName();
                    break;
                case 3:
                    City city = region.getCities().get(position);
                    name = city.getName();
                    break;
                case 1:
                    name = "India";
                    break;
            }
            holder.titleView.setText(name);
        }

        public StateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inflate_location_item, parent, false);
            return new StateViewHolder(v);
        }

        public class StateViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            private TextView titleView;

            public StateViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.card_item_text);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // A holder being removed or not yet bound reports NO_POSITION; looking that up in
                // the list would throw, so the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // With no listener set, a tap neither reports anything nor closes the dialog.
                if (listener != null) {
                    listener.onStateSelected(states.get(getAdapterPosition()));
                    dismiss();
                }
            }
        }
    }

    /**
     * Same row layout and tap handling as StateAdapter, but backed by City items and reporting
     * through onCitySelected.
     */
    private class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
        private List<City> cities;

        public CityAdapter() {
            cities = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            bindCityView(holder, position);
        }

        public void setItems(List<City> locations) {
            cities = locations;
            notifyDataSetChanged();
        }

        public void bindCityView(CityViewHolder holder, int position) {
            City city = cities.get(position);
            // A city with a null name gets no text set on its row.
            if (city.getName() != null)
                holder.titleView.setText(city.getName());

        }

        public CityViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inflate_location_item, parent, false);
            return new CityViewHolder(v);
        }

        public class CityViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener {
            private TextView titleView;

            public CityViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.card_item_text);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (listener != null) {
                    listener.onCitySelected(cities.get(getAdapterPosition()));
                    dismiss();
                }
            }
        }
    }


    /**
     * getArguments must return a bundle before this runs; a missing "location_type" key reads as
     * 0, which matches none of the cases used here.
     */
    private int getLocationType() {
        return this.getArguments().getInt("location_type");
    }

    /**
     * Type 3 checks the city adapter and every other type the state adapter; the message shows
     * only when that adapter has no rows and is hidden otherwise.
     */
    private void updateEmptyView() {
        int len = getLocationType();
        String text = "";
        int visibility = View.VISIBLE;
        if (len == 3) {
            text = getString(R.string.sorry_there_are_no_cities_available_to_select);
            visibility = (cityAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
            emptyView.setText(text);
        } else {
            text = getString(R.string.sorry_there_are_no_states_available_to_select);
            visibility = (stateAdapter.getItemCount() == 0) ? View.VISIBLE : View.GONE;
            emptyView.setVisibility(visibility);
            emptyView.setText(text);
        }

    }

    /**
     * Must run before loadLocations, which attaches these adapters to the recycler; the layout
     * manager uses the context stored in onAttach.
     */
    private void initViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.locations_empty);
        locationsRecycler = (RecyclerView) view.findViewById(R.id.locations_recycler_list);
        headerView = (TextView) view.findViewById(R.id.location_header);
        searchInput = (EditText) view.findViewById(R.id.location_search);
        stateAdapter = new StateAdapter();
        cityAdapter = new CityAdapter();
        locationsRecycler.setLayoutManager(new LinearLayoutManager(context));
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so it doesn't stay up after the dialog closes.
                KeyboardUtils.hideKeyboard(getActivity());
                dismiss();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed and lower-cased with the default locale, the same as the names in the
                // predicates, so matching ignores case; " Pun " becomes "pun" and matches "Pune".
                final String searchText = searchInput.getText().toString().trim().toLowerCase(Locale.getDefault());
                if (locationsResponse == null) return;
                List<Region2> allStates = locationsResponse.getStates();
                // An empty query restores the unfiltered list: the first region's cities for type
                // 3, every region for other types.
                if (searchText.isEmpty()) {
                    int len = getLocationType();
                    if (len == 3) {
                        if (allStates.size() > 0) {
                            cityAdapter.setItems(allStates.get(0).getCities());
                        }
                    } else {
                        stateAdapter.setItems(allStates);
                    }

                } else {
                    // Keeps cities whose lower-cased name starts with the query; a city with no
                    // name never matches.
                    Predicate<City> cityPredicate = new Predicate<City>() {
                        @Override
                        public boolean apply(City city) {
                            if (city.getName() == null) return false;
                            String cityName = city.getName().toLowerCase(Locale.getDefault());
                            return cityName.startsWith(searchText);
                        }
                    };
                    Predicate<Region2> statePredicate = new Predicate<Region2>() {
                        @Override
                        public boolean apply(Region2 state) {
                            String cityName = state.getName().toLowerCase(Locale.getDefault());
                            return cityName.startsWith(searchText);
                        }
                    };
                    // City results come from the first region of the response, the same region
                    // fetchLocations shows; other types leave the list as it was.
                    switch (getLocationType()) {
                        case 3:
                            if (allStates.isEmpty()) break;
                            List<City> cityResults = filterCities(allStates.get(0).getCities(), cityPredicate);
                            cityAdapter.setItems(cityResults);
                            break;
                        case 2:
                            List<Region2> stateResults = filterStates(allStates, statePredicate);
                            stateAdapter.setItems(stateResults);
                            break;
                    }
                }
                // Runs after every text change, so a query with no matches switches the empty
                // message on and clearing it switches it off again.
                updateEmptyView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns a new list of the items that pass, in their original order; a null predicate yields
     * an empty list, not every item.
     */
    private List<City> filterCities(List<City> items, Predicate<City> predicate) {
        List<City> filteredList = new ArrayList<>();
        if (predicate == null) return filteredList;
        for (int i = 0; i < items.size(); i++) {
            City value = items.get(i);
            if (predicate.apply(value)) {
                filteredList.add(value);
            }
        }
        return filteredList;
    }

    /**
     * Same as filterCities, applied to Region2 items.
     */
    private List<Region2> filterStates(List<Region2> items, Predicate<Region2> predicate) {
        List<Region2> filteredList = new ArrayList<>();
        if (predicate == null) return filteredList;
        for (int i = 0; i < items.size(); i++) {
            Region2 value = items.get(i);
            if (predicate.apply(value)) {
                filteredList.add(value);
            }
        }
        return filteredList;
    }

    /**
     * Attaches the adapter for the type, builds the request from the cached API and starts it; the
     * progress view is made visible after the switch whatever the type.
     */
    private void loadLocations(int locationType) {
        switch (locationType) {
            case 2:
                locationsRecycler.setAdapter(stateAdapter);
                // States need no filter, so stateFilter is not sent here.
                locationsCall = RetrofitClient.getCachedApi(getContext()).getStates();
                fetchLocations(locationType);
                break;
            case 3:
                locationsRecycler.setAdapter(cityAdapter);
                locationsCall = RetrofitClient.getCachedApi(getContext()).getCities(stateFilter);
                fetchLocations(locationType);
                break;
        }
        dialogView.findViewById(R.id.page_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Callback fills the adapter for the type and hides the progress view on both the response and
     * the error path.
     */
    private void fetchLocations(final int locationType) {
        locationsCall.enqueue(new ApiCallback<StateList>(getActivity()) {

            @Override
            public void handleResponse(Response<StateList> response, boolean success, String message) {
                // Stored for the search watcher, which filters this response rather than making
                // new requests.
                locationsResponse = response.body();
                // Success is judged by the statusCode field in the body, not by the HTTP status.
                if (locationsResponse.getStatusCode() == 200) {
                    List<Region2> region2s = locationsResponse.getStates();
                    if (locationType == 2) {
                        stateAdapter.setItems(region2s);
                    } else {
                        // For cities the response is read as a state list whose first entry
                        // carries the cities; an empty list yields an empty city list, so the "no
                        // cities" message appears.
                        if (region2s.size() > 0) {
                            cityAdapter.setItems(region2s.get(0).getCities());
                        } else {
                            List<City> cityList = new ArrayList<>();
                            cityAdapter.setItems(cityList);

                        }
                    }
                } else if (isAdded()) {
                    DialogUtils.showAlert(getActivity(), locationsResponse.getMessage(), getString(R.string.ok));
                }
                if (isAdded())
                    updateEmptyView();
                dialogView.findViewById(R.id.page_progress).setVisibility(View.GONE);
            }

            @Override
            public void handleError(boolean failureError, String failureMessage) {
                dialogView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                if (isAdded())
                    DialogUtils.showAlert(getActivity(), failureMessage, getString(R.string.ok));
            }
        });
    }

    /**
     * Order matters: initViews creates the views and adapters, stateFilter is read from the
     * arguments, and only then does loadLocations build the city request that uses it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertStyle);
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_locations_list,
                null, false);
        builder.setView(dialogView);

        initViews(dialogView);
        headerView.setText(getArguments().getString("title", ""));
        stateFilter = getArguments().getString("State", "");
        loadLocations(getLocationType());
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        // Stored for initViews; onAttach runs before onCreateDialog, so it is set by then.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Call before show; rows react to taps only once a listener is set.
     */
    public void setListener(LocationSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window only exists once the dialog has been
        // created.
        fitDialog(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forces the soft keyboard hidden through the window mode as well as through KeyboardUtils
        // when the dialog closes by any route.
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        KeyboardUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    /**
     * Sizes the dialog to 80% of the visible display width and 50% of its height.
     */
    private void fitDialog(AlertDialog dialog) {
        // Starts from a copy of the current attributes so only width and height change; a visible
        // frame of 1080 by 1920 pixels gives 864 by 960, truncated by the int cast.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        // Measures the area left visible by the system bars, not the whole screen.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        float widthScale = 0.8F;
        float heightScale = 0.5F;

        params.width = (int) (displayRectangle.width() * widthScale);
        params.height = (int) (displayRectangle.height() * heightScale);
        dialog.getWindow().setAttributes(params);
    }
}
