/*
 * Lists InsulatorData records as expandable RecyclerView rows and opens the dialogs those rows
 * lead to. bind fills a summary section and, when the item's detail flag is set, a detail section.
 * It then picks text and background colors from the status code, the self-check flag and the
 * network status code. Each action view in a row gets its own listener object built with the
 * holder and the item, and the dialog methods build their listeners with this adapter. checkDialog
 * is shared by the phone and manager-check dialogs, statusDialog holds the status list dialog, and
 * the manager dialog is stored on the activity.
 */
package kr.go.belveria.sqsmo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Callback;
import kr.go.belveria.sqsmo.R;
import kr.go.belveria.sqsmo.data.RetrofitData;
import kr.go.belveria.sqsmo.data.servicedata.InsulatorData;
import kr.go.belveria.sqsmo.data.servicedata.UserData;
import kr.go.belveria.sqsmo.support.BaseActivity;

public class InsulatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final String TAG = InsulatorAdapter.class.getSimpleName();

    String selectedKey;

    /**
     * checkDialog holds whichever of the phone or manager-check dialogs was opened last;
     * statusDialog holds the status change dialog.
     */
    AlertDialog checkDialog, statusDialog;

    Context context;
    /**
     * Supplies the layout inflater, the country name lookup and the alertDialog field where the
     * manager dialog is stored.
     */
    BaseActivity activity;
    InsulatorData insulator;

    /**
     * Retrofit callbacks created once per adapter, each given a reference to this adapter.
     */
    public Callback<RetrofitData> managerAssignCallback = new ApiDismissCallback(this);
    public Callback<RetrofitData> insulatorSaveCallback = new DismissDialogCallback(this);
    public Callback<RetrofitData> codeListCallback = new CodeListCallback(this);

    UserData user;

    /**
     * Rows in display order; onBindViewHolder reads the entry at each position.
     */
    ArrayList<InsulatorData> items = new ArrayList<>();

    public Callback<RetrofitData> managerCallback = new UserDataCallback(this);
    public Callback<RetrofitData> statusCallback = new WpsRequestCallback(this);

    /**
     * context resolves colors, drawables and strings; activity supplies the inflater and country
     * names.
     */
    public InsulatorAdapter(Context context, BaseActivity activity, UserData user) {
        super();

        this.context = context;
        this.activity = activity;
        this.user = user;
    }

    class InsulatorViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives code that holds only this holder a reference to the enclosing adapter.
         */
        final InsulatorAdapter adapter = InsulatorAdapter.this;

        LinearLayout summaryLayout;
        LinearLayout infoDetailLayout;

        TextView userNameText;
        TextView userNameStatusText;
        TextView selfCheckText;
        TextView statusText;
        TextView sexText;
        TextView phoneText;
        TextView nationalityText;
        TextView phone2Text;
        TextView userEndDayText;

        TextView diagnosisListText;
        TextView phoneCallText;
        TextView statsChangeText;
        TextView locationText;

        TextView managerChangeText;
        TextView connectStatusText;

        TextView bandInfoText;
        TextView wpsInfoText;

        TextView addressText;

        /**
         * Looks up every view once per holder; bind only sets text, colors, visibility and
         * listeners on them.
         */
        InsulatorViewHolder(View itemView) {
            super(itemView);

            summaryLayout = itemView.findViewById(R.id.ll_item_summary);
            infoDetailLayout = itemView.findViewById(R.id.ll_item_info_dtl);

            userNameText = itemView.findViewById(R.id.tv_item_user_name);
            selfCheckText = itemView.findViewById(R.id.tv_item_self_check_yn);
            statusText = itemView.findViewById(R.id.tv_item_status);
            sexText = itemView.findViewById(R.id.tv_item_sex);
            phoneText = itemView.findViewById(R.id.tv_item_phone);
            nationalityText = itemView.findViewById(R.id.tv_item_nationality);
            phone2Text = itemView.findViewById(R.id.tv_item_phone2);

            diagnosisListText = itemView.findViewById(R.id.tv_item_diagnosis_list);
            phoneCallText = itemView.findViewById(R.id.tv_item_phone_call);
            statsChangeText = itemView.findViewById(R.id.tv_item_stats_change);
            locationText = itemView.findViewById(R.id.tv_item_location);

            addressText = itemView.findViewById(R.id.tv_user_addr);

            connectStatusText = itemView.findViewById(R.id.tv_item_connect_status);
            managerChangeText = itemView.findViewById(R.id.tv_manager_change);

            bandInfoText = itemView.findViewById(R.id.tv_band_info);
            wpsInfoText = itemView.findViewById(R.id.tv_wps_info);

            userEndDayText = itemView.findViewById(R.id.tv_user_end_day);

            userNameStatusText = itemView.findViewById(R.id.tv_item_user_name_sttus_nm);
        }

        /**
         * Text colors are applied only to the name, self-check, connection and name-status views.
         * A detailBackground of 0 leaves the detail background untouched, so a recycled row keeps
         * whatever detail background it had before.
         */
        void setColors(int textColor, int summaryBackground, int detailBackground) {
            userNameText.setTextColor(context.getResources().getColor(textColor));
            selfCheckText.setTextColor(context.getResources().getColor(textColor));
            connectStatusText.setTextColor(context.getResources().getColor(textColor));
            userNameStatusText.setTextColor(context.getResources().getColor(textColor));

            summaryLayout.setBackground(context.getDrawable(summaryBackground));

            if(detailBackground != 0)
                infoDetailLayout.setBackground(context.getDrawable(detailBackground));
        }

        /**
         * Sets every view on each call, because holders are recycled across items.
         */
        void bind(InsulatorData item) {

            userNameText.setText(item.getISLPRSN_NM());

            // Status code "00305" is the only one whose status name is shown in brackets next to
            // the name. For any other code the view is hidden, so a recycled row drops the
            // bracketed name.
            if(item.getISLPRSN_STTUS_CODE() != null && "00305".equals(item.getISLPRSN_STTUS_CODE())) {

                userNameStatusText.setVisibility(View.VISIBLE);

                userNameStatusText.setText("(" + item.getISLPRSN_STTUS_CODE_NM() + ")");
            }
            else {
                userNameStatusText.setVisibility(View.GONE);
            }


            // Joins the AM and PM self-check names with a slash; a null name appears as the text
            // null.
            selfCheckText.setText(item.getSLFDGNSS_AM_CODE_NM() + " / " + item.getSLFDGNSS_PM_CODE_NM());

            statusText.setText(item.getISLPRSN_STTUS_CODE_NM());

            sexText.setText(item.getSEXDSTN_CODE_NM());

            phoneText.setText(item.getTELNO());

            // The activity turns the nationality code into a display name.
            nationalityText.setText(activity.getCountryName(item.getNLTY_CODE()));

            phone2Text.setText(item.getEMGNC_TELNO());

            userEndDayText.setText(item.getISL_ENDDE_F());

            // A non-empty RN_ADDR competes with ZIP_ADDR, and the longer one wins, with ties going
            // to ZIP_ADDR. For example, lengths 20 and 15 show RN_ADDR. Both must be non-null here
            // because their lengths are read.
            if(!"".equals(item.getRN_ADDR())) {
                if(item.getRN_ADDR().length() > item.getZIP_ADDR().length())
                    addressText.setText(item.getRN_ADDR());
                else
                    addressText.setText(item.getZIP_ADDR());
            }
            else if(!"".equals(item.getZIP_ADDR())) {
                addressText.setText(item.getZIP_ADDR());
            }
            else if(!"".equals(item.getISLPRSN_CTPRVN_CODE_NM()) && !"".equals(item.getISLPRSN_SIGNGU_CODE_NM())) {
                // Used only when the CTPRVN and SIGNGU names are both non-empty: those two, the
                // DONG name and ISLLC_ETC_ADRES are joined by spaces. The DONG and ETC parts may
                // be empty or print as null.
                addressText.setText(
                        item.getISLPRSN_CTPRVN_CODE_NM() + " " +
                                item.getISLPRSN_SIGNGU_CODE_NM() + " " +
                                item.getISLPRSN_DONG_CODE_NM() + " " +
                                item.getISLLC_ETC_ADRES()
                );
            }
            else {
                // Shown when no address source has text, so a recycled row never keeps an earlier
                // address.
                addressText.setText("-");
            }

            // An LC_TRNSMIS_USE_AT of "N" replaces the network status name with a fixed string;
            // any other value, including null, shows the name.
            if("N".equals(item.getLC_TRNSMIS_USE_AT())) {
                connectStatusText.setText(context.getString(R.string.not_connect_status));
            }
            else {
                connectStatusText.setText(item.getISLPRSN_NTW_STTUS_CODE_NM());
            }

            Drawable logo = null;
            // Terminal kind "00401" gets the android logo; every other value, null included, gets
            // the other logo.
            if("00401".equals(item.getTRMNL_KND_CODE())) {
                logo = context.getResources().getDrawable(R.drawable.svg_ic_logo_android);
            }
            else {
                logo = context.getResources().getDrawable(R.drawable.svg_ic_logo_i);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first, here to a 60 by 60 box.
            logo.setBounds(0, 0, 60, 60);
            phoneText.setCompoundDrawables(logo, null, null, null);

            // Listeners are replaced on each bind, so a recycled row acts on its current item.
            summaryLayout.setOnClickListener(new ItemSummaryClickListener(this, item));

            // only network status "4" gets the normal (non-alert) colors
            if("00301".equals(item.getISLPRSN_STTUS_CODE()) || "00305".equals(item.getISLPRSN_STTUS_CODE())) {

                // For statuses "00301" and "00305", a SLFDGNSS_GUBN_AT of "N" leads to the network
                // switch, and any other flag value, null included, goes red. A null
                // ISLPRSN_NTW_STTUS_CODE would throw in the switch. The 0 detail argument leaves
                // the detail background as it was.
                if("N".equals(item.getSLFDGNSS_GUBN_AT())) {
                    switch(item.getISLPRSN_NTW_STTUS_CODE()) {
                        case "4":
                            setColors(R.color.colorBlack, R.drawable.bg_item_white_summary, 0);
                            break;
                        default:
                            setColors(R.color.colorWhite, R.drawable.bg_item_red_summary, 0);
                    }
                }
                else {
                    setColors(R.color.colorWhite, R.drawable.bg_item_red_summary, 0);
                }

            }
            else {
                // Statuses other than "00301" and "00305" get dark gray with white text, whatever
                // the flags.
                setColors(R.color.colorWhite, R.drawable.bg_item_darkgray_summary, 0);
            }

            // When the detail flag is set, setColors runs a second time with the same branching.
            // This call overrides the summary colors with blue, red or dark gray and also sets the
            // detail background.
            if(item.getDetail_Flag()) {

                infoDetailLayout.setVisibility(View.VISIBLE);

                if("00301".equals(item.getISLPRSN_STTUS_CODE()) || "00305".equals(item.getISLPRSN_STTUS_CODE())) {
                    if("N".equals(item.getSLFDGNSS_GUBN_AT())) {
                        switch(item.getISLPRSN_NTW_STTUS_CODE()) {
                            case "4":
                                setColors(R.color.colorWhite, R.drawable.bg_item_blue, R.drawable.bg_item_blue_detail);
                                break;
                            default:
                                setColors(R.color.colorWhite, R.drawable.bg_item_red, R.drawable.bg_item_red_detail);
                                break;
                        }
                    }
                    else {
                        setColors(R.color.colorWhite, R.drawable.bg_item_red, R.drawable.bg_item_red_detail);
                    }
                }
                else {
                    setColors(R.color.colorWhite, R.drawable.bg_item_darkgray, R.drawable.bg_item_darkgray_detail);
                }

            }
            else {
                // Collapsed rows hide the detail section, so an older detail background left from
                // an earlier bind is not visible.
                infoDetailLayout.setVisibility(View.GONE);
            }

            // Each detail action gets a listener built from this holder and the row's item.
            diagnosisListText.setOnClickListener(new DiagnosisDetailClickListener(this, item));
            phoneCallText.setOnClickListener(new CallClickListener(this, item));
            statsChangeText.setOnClickListener(new RefreshClickListener(this, item));
            locationText.setOnClickListener(new MapClickListener(this, item));
            managerChangeText.setOnClickListener(new DetailClickListener(this, item));
            bandInfoText.setOnClickListener(new SettingClickListener(this, item));
            wpsInfoText.setOnClickListener(new WpsClickListener(this, item));
        }
    }

    /**
     * Opens a dialog showing both numbers; each number view gets its own dial listener, and the
     * close view a dismiss listener.
     */
    void showPhoneDialog(String phone, String phone2) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_user_phone, null);

        TextView phoneText = view.findViewById(R.id.tv_user_phone);
        TextView phoneText2 = view.findViewById(R.id.tv_user_emergency_phone);

        phoneText.setText(phone);
        phoneText2.setText(phone2);

        phoneText.setOnClickListener(new DialPhoneListener(this, phone));
        phoneText2.setOnClickListener(new DialPhoneAltListener(this, phone2));

        View close = view.findViewById(R.id.ll_user_close);

        close.setOnClickListener(new DismissSelectDialogAltListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);

        // Stored in checkDialog, the same field that showManagerCheckDialog uses.
        checkDialog = builder.create();

        // getWindow is available once create has run, so the background can be set before show.
        checkDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));

        checkDialog.show();

    }

    /**
     * Shows the manager's department, name with class, login id and phone, with close and change
     * actions. The parameter hides the adapter's user field inside this method.
     */
    void showManagerDialog(UserData user) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_manager_info2, null);

        TextView pBranch = view.findViewById(R.id.tv_manager_part);
        TextView pName = view.findViewById(R.id.tv_manager_name);
        TextView pId = view.findViewById(R.id.tv_manager_id);
        TextView pPhone = view.findViewById(R.id.tv_manager_phone);

        pBranch.setText(user.getPSITN_DEPT_CODE_NM());
        pName.setText(user.getMNGR_NM() + " / " + user.getMNGR_CLSF());
        pId.setText(user.getLOGIN_ID());

        // Wraps the number in u tags so Html.fromHtml renders it underlined.
        pPhone.setText(Html.fromHtml("<u>" + user.getMBTLNUM() + "</u>"));

        view.findViewById(R.id.ll_manager_close).setOnClickListener(new DismissProgressListener(this));
        view.findViewById(R.id.ll_manager_change).setOnClickListener(new ManagerAssignListener(this, user));

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(view);
        // Kept in the activity's alertDialog field rather than in checkDialog or statusDialog.
        activity.alertDialog = builder.create();
        activity.alertDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));
        activity.alertDialog.show();
    }

    /**
     * Every key of every map becomes one list entry, in the maps' order and each map's key
     * iteration order. selectedStatus is a one-element array so that the listeners can share and change
     * the selected value.
     */
    public void showStatusDialog(ArrayList<HashMap<String, String>> statusCodes) {
        final String[] selectedStatus = {""};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_listview2, null);

        TextView title = view.findViewById(R.id.tv_dialog_title);
        LinearLayout close = view.findViewById(R.id.ll_dialog_close);

        title.setText(context.getString(R.string.status_change));

        ListView listView = view.findViewById(R.id.lv_disaster_select);

        final ArrayList<String> spinnerList = new ArrayList<>();

        for(int i = 0; i < statusCodes.size(); ++i) {
            for(String s : statusCodes.get(i).keySet()) {
                spinnerList.add(s);
            }
        }

        view.findViewById(R.id.ll_dialog_change).setOnClickListener(new StatusChangeListener(this, selectedStatus));
        view.findViewById(R.id.ll_dialog_close).setOnClickListener(new DismissClickListener(this));

        ArrayAdapter adapter = new ArrayAdapter(context,
                android.R.layout.select_dialog_item, spinnerList);

        listView.setAdapter(adapter);

        builder.setView(view);

        statusDialog = builder.create();

        statusDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.bg_dialog));

        // close is the same ll_dialog_close view set above, so this listener replaces
        // DismissClickListener and is the one that runs.
        close.setOnClickListener(new DismissDialogListener(this));

        // Receives the raw statusCodes and the list view along with selectedStatus.
        listView.setOnItemClickListener(new SpinnerItemClickListener(this, selectedStatus, statusCodes, listView));

        statusDialog.show();
    }

    /**
     * Only appends; the caller has to notify the RecyclerView for the new row to appear.
     */
    public void addItem(InsulatorData insulator) {
        items.add(insulator);
    }

    /**
     * Opens a dialog with a manager id field. The submit listener is given the EditText itself,
     * not a string, because nothing has been typed when the dialog is built.
     */
    public void showManagerCheckDialog() {

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_manager_check, null);

        EditText text = view.findViewById(R.id.et_manager_id);

        view.findViewById(R.id.ll_pin_check).setOnClickListener(new ManagerIdSubmitListener(this, text));
        view.findViewById(R.id.ll_pin_close).setOnClickListener(new DismissSelectDialogListener(this));

        // Built from the activity, while the phone dialog's builder uses context.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);

        // Shares checkDialog with showPhoneDialog; whichever dialog opens later replaces the
        // reference.
        checkDialog = builder.create();

        checkDialog.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.bg_dialog));

        checkDialog.show();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every holder comes from onCreateViewHolder, so the cast to InsulatorViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InsulatorViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to the parent here; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item, parent, false);
        return new InsulatorViewHolder(view);
    }
}
