/*
 * Builds the app's home screen as a RecyclerView. Its header holds a scrolling notice, a banner
 * carousel, an unread-message dot and shortcut entries to other screens, and its rows list
 * information items. Content comes from a chain of backend requests: type "4" (notice), then "1"
 * (banners), then "2" (information list). Each step starts the next whether it succeeded or
 * failed. The responses fill the fields listMessage, bannerList, noticeTitle and noticeUrl, and
 * the inner adapter reads these when it binds the header or a row. A broadcast receiver is
 * registered during setup and unregistered in onDestroy, and it turns the unread dot on;
 * onActivityResult recomputes the dot from the local database.
 */
package com.alteza.medicalcare.main.homepage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.alteza.medicalcare.R;
import com.alteza.medicalcare.base.NXBaseActivity;
import com.alteza.medicalcare.base.NXBaseFragment;
import com.alteza.medicalcare.home.NXHomeActivity;
import com.alteza.medicalcare.hospital.NXHospitalActivity;
import com.alteza.medicalcare.hospital.doctor.NXFullDoctorActivity;
import com.alteza.medicalcare.main.goldhealth.manual.NXHealthManualActivity;
import com.alteza.medicalcare.main.goldhealth.pharmacy.NXIPharmacyActivity;
import com.alteza.medicalcare.main.homepage.aged2.NXAgedCaringActivity2;
import com.alteza.medicalcare.main.homepage.generalpractitioner.NXGeneralPractitionerActivity;
import com.alteza.medicalcare.main.homepage.search.NXSearchActivity;
import com.alteza.medicalcare.main.myaccount.NXMyAccountUtil;
import com.alteza.medicalcare.main.myaccount.NXWebViewActivity;
import com.alteza.medicalcare.main.personalcenter.report.NXMyReportActivity;
import com.alteza.medicalcare.message.NXMessageListActivity;
import com.alteza.medicalcare.ui.ComRecyclerAdapter;
import com.alteza.medicalcare.ui.ComRecyclerViewHolder;
import com.alteza.medicalcare.ui.NXMarqueeTextView;
import com.neusoft.niox.hghdc.api.tf.base.RespHeader;
import com.neusoft.niox.hghdc.api.tf.resp.BackendManagementResp;
import com.neusoft.niox.hghdc.api.tf.resp.BannerDto;
import com.neusoft.niox.hghdc.api.tf.resp.InfomationDto;
import com.telralor.core.database.NKCCache;
import com.telralor.core.database.NKCDbManager;
import com.telralor.core.net.models.NKCBackendManagementReq;
import com.telralor.core.ui.NKCAutoScaleLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ContentView(R.layout.nx_fragment_home)
public class NXHomeFragment extends NXBaseFragment {
    /**
     * Created in initUI before the first request starts, so the response callbacks can call it.
     */
    private NXHomeAdapter nxHomeAdapter;
    /**
     * One of the two broadcast actions that MessageReceiver listens for; registerMessageReceiver
     * adds both to its filter.
     */
    public final static String MESSAGE_RECEIVED_ACTION = "NOTIFACATION_RECIEVE_ACTION";
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    private int pageNo=1;
    /**
     * Row data handed to the adapter's constructor. A type "2" response refills it with clear and
     * addAll instead of replacing it, so the list object given to the adapter stays the same.
     */
    List<InfomationDto> listMessage = new ArrayList<>();
    /**
     * Replaced as a whole by a non-empty type "1" response. The carousel shows at most its first
     * three entries, and banner clicks index into it by carousel position.
     */
    List<BannerDto> bannerList = new ArrayList<>();
    /**
     * Looked up again each time the header binds, so it stays null until the first header bind;
     * the receiver and onActivityResult change its visibility.
     */
    private ImageView ivMessageRead;
    private MessageReceiver mMessageReceiver;
    /**
     * Set only from a type "4" response with a non-empty URL, so an empty value in a later
     * response keeps the previous URL.
     */
    private String noticeUrl;
    /**
     * Starts empty so the header hides the notice row until a type "4" response brings a non-empty
     * title.
     */
    private String noticeTitle = "";
    /**
     * Overwritten by convert with each bound row's title, so it holds the title of the row bound
     * most recently.
     */
    private String informationTitleName = "";
    /**
     * Extra key for the page title passed to NXWebViewActivity, used by both row clicks and banner
     * clicks.
     */
    public static final String INFORMATION_TITLE_NAME = "Information_Title_Name";
    int count = 0;

    /**
     * Each message it handles calls startBanner and then posts message 8 again after 2000 ms, so
     * once a message arrives it repeats every two seconds.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (nxHomeAdapter != null)
                nxHomeAdapter.startBanner();
            Log.e("Imquning", "sendEmptyMessageDelayed(8,2000);");
            handler.sendEmptyMessageDelayed(8, 2000);

        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setMobClickPage(R.string.nx_app_main_page);
        // Injection has to run before initViews, because initUI and the line below read
        // recyclerView and line, which injection fills in.
        View view = x.view().inject(this, inflater, container);
        initViews();
        NXBaseActivity activity=null;
        if (getActivity() instanceof NXBaseActivity) {
            activity = (NXBaseActivity) getActivity();
        }
        if (activity != null) {
            // Both branches make the divider visible: when getPhoneOS() returns 1, or otherwise on
            // KitKat and later. When neither holds, or the host is not an NXBaseActivity, the
            // layout's own visibility stays.
            if (activity.getPhoneOS() == 1) {
                line.setVisibility(View.VISIBLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                line.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Converts dp to pixels, rounding half up: at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px; at
     * density 3, 10 dp gives 30.5, which truncates to 30 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Declared after onCreateView, but injection has filled it by the time onCreateView reads it.
     */
    @ViewInject(R.id.line)
    private View line;

    private void initViews() {
        initUI();
    }


    /**
     * The order matters: the layout manager and adapter are set before callApi, because the
     * asynchronous responses update nxHomeAdapter. The receiver registered at the end is
     * unregistered in onDestroy.
     */
    private void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        nxHomeAdapter = new NXHomeAdapter(getActivity(), listMessage, R.layout.item_fragment_home);
        nxHomeAdapter.setHeadViewId(R.layout.nx_fragment_home_header);

        // A row tap opens the item's link in NXWebViewActivity, passing the item title as the page
        // title. It does nothing when the list is empty or the link is empty.
        nxHomeAdapter.setOnItemClickListener(new ComRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {


                if (listMessage != null) {
                    if (listMessage.size() > 0) {
                        InfomationDto dto = listMessage.get(position);
                        String url =  dto.getLink();
                        if (!TextUtils.isEmpty(url)) {

                            Intent intent = new Intent(getActivity(), NXWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra(INFORMATION_TITLE_NAME, dto.getTitle());
                            startActivity(intent);
                        }
                    }

                }
            }
        });
        nxHomeAdapter.setCanNotReadBottom(false);
        recyclerView.setAdapter(nxHomeAdapter);
        callApi();

        registerMessageReceiver();
    }

    /**
     * xUtils binds this method as the click handler of the right_iv_back view.
     */
    @Event(R.id.right_iv_back)
    private void search(View view) {
        MobclickAgent.onEvent(getActivity(), "search_click");
        // 跳转
        Intent intent = new Intent(getActivity(), NXSearchActivity.class);
        startActivity(intent);


    }


    @Event(R.id.aboutMe)
    private void message(View view) {
        // A user who is not logged in is sent to login instead of the message list.
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), NXMessageListActivity.class);
            // Request code 0. The unread dot is refreshed in onActivityResult when the result code
            // is BACK_MESSAGE.
            startActivityForResult(intent, 0);
        } else {
            login();
        }


    }
    /**
     * 1--banner 2--消息列表 4--公告
     */

    private void callApi() {
        // Starts the request chain with the notice; the subscriber callbacks then go on to banners
        // and then to the information list.
        callBackendManagementApi("4");


    }

    /**
     * Runs one blocking backend fetch for the given type and applies the result on the main
     * thread. In onCompleted or onError it starts the next type, so the requests run one at a time
     * in the order 4, 1, 2, and nothing follows type "2".
     */
    private void callBackendManagementApi(final String type) {
        final NKCBackendManagementReq req = new NKCBackendManagementReq();
        req.setRequirement(type);
        Observable.create(new Observable.OnSubscribe<BackendManagementResp>() {
            @Override
            public void call(Subscriber<? super BackendManagementResp> subscriber) {
                // Skips the network call entirely if the subscriber has already unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        // The fetch throws on failure, and the catch turns that into onError so
                        // the chain still moves on.
                        subscriber.onNext(fetchDataViaSslSilently(req));
                        subscriber.onCompleted();
                    } catch (Exception exce) {
                        subscriber.onError(exce);
                    }
                }
            }
        }).compose(this.<BackendManagementResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackendManagementResp>() {
                    @Override
                    public void onCompleted() {
                        // On success onCompleted follows onNext, so the next request starts only
                        // after this response has been applied.
                        System.out.println();
                        if ("4".equals(type)) {
                            callBackendManagementApi("1");
                        } else if ("1".equals(type)) {
                            callBackendManagementApi("2");
                        }
                    }

                    @Override
                    public void onError(Throwable exce) {
                        // A failed request advances the chain the same way a successful one does:
                        // a failed notice request still loads banners, and a failed banner request
                        // still loads the list.
                        System.out.println();
                        if ("4".equals(type)) {
                            callBackendManagementApi("1");
                        } else if ("1".equals(type)) {
                            callBackendManagementApi("2");
                        }
                    }

                    @Override
                    public void onNext(BackendManagementResp resp) {
                        // Responses are applied only when the header is present and its status is
                        // 0; any other status changes nothing but still lets the chain continue.
                        if (resp != null) {
                            RespHeader header = resp.getHeader();
                            if (header != null) {
                                int status = header.getStatus();
                                if (status == 0) {
                                    if ("2".equalsIgnoreCase(type)) {
                                        Log.e("Imquning", "222222222");
                                        // 消息列表
                                        if (resp.getInfomationDtos() != null && resp.getInfomationDtos().size() > 0) {
                                            // The title flag is set before notifyDataSetChanged so
                                            // the header rebind that follows shows or hides the
                                            // information title to match.
                                            nxHomeAdapter.setInformationTitleVisible(true);
                                            if (listMessage != null) {
                                                listMessage.clear();
                                                listMessage.addAll(resp.getInfomationDtos());

                                            } else {
                                                listMessage = new ArrayList<InfomationDto>();
                                                listMessage.addAll(resp.getInfomationDtos());
                                            }
                                        } else {
                                            nxHomeAdapter.setInformationTitleVisible(false);
                                        }
                                        nxHomeAdapter.setDataComplete(true);
                                        nxHomeAdapter.notifyDataSetChanged();


                                    } else if ("1".equalsIgnoreCase(type)) {
                                        Log.e("Imquning", "111111111");
                                        // 适配banner数据
                                        if (resp.getBannerDtos() != null) {
                                            if (resp.getBannerDtos().size() > 0) {
                                                bannerList = resp.getBannerDtos();
                                                // notifyBannerDataChanged uses the header's banner
                                                // views, which exist only after convertHeader has
                                                // run. Setting the roll flag makes the next header
                                                // bind attach the click delegate again.
                                                nxHomeAdapter.notifyBannerDataChanged();
                                                nxHomeAdapter.setTimeToRollPicture(true);
                                            }

                                        }


                                    } else if ("4".equals(type)) {
                                        Log.e("Imquning", "444444444");
                                        // Title and URL are each updated only when non-empty.
                                        // Position 0 is then rebound, where the header with the
                                        // marquee is expected, so the marquee shows the new title.
                                        if (resp.getNoticeDto() != null) {
                                            if (!TextUtils.isEmpty(resp.getNoticeDto().getTitle())) {
                                                noticeTitle = resp.getNoticeDto().getTitle();
                                            }

                                            if (!TextUtils.isEmpty(resp.getNoticeDto().getUrl())) {
                                                noticeUrl = resp.getNoticeDto().getUrl();
                                            }
                                            nxHomeAdapter.notifyItemChanged(0);


                                        }

                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * The header views are cached into fields each time convertHeader runs, and the fields and
     * banner methods below work on those cached views. The flags set from the fragment are read at
     * the next header bind.
     */
    class NXHomeAdapter extends ComRecyclerAdapter<InfomationDto> {
        public NXHomeAdapter(Context context, List<InfomationDto> data, int layoutId) {
            super(context, data, layoutId);
        }

        private NXMarqueeTextView tvRemind;
        private BGABanner bgaBanner = null;
        private ImageView bannerHolder = null;
        private NKCAutoScaleLinearLayout llInformationTitle = null;
        private NKCAutoScaleLinearLayout layoutRemindTitle = null;

        /**
         * Set after every successful list response and never cleared here.
         */
        boolean isDataComplete = false;
        /**
         * One-shot flag: convertHeader consumes it by calling initBanner and then resets it to
         * false.
         */
        boolean isTimeBanner = false;
        /**
         * Decides whether convertHeader shows the information section title, and is applied only
         * when the header binds.
         */
        boolean isInformationTitleVisible = false;

        /**
         * Any exception thrown here is swallowed, so the call never propagates an error to the
         * handler loop.
         */
        public void startBanner() {
            try {
                if (bgaBanner != null) {
                    bgaBanner.notify();
                }
                Log.e("Imquning", "bgaBanner.notify();");
            } catch (Exception e) {
            }

        }

        /**
         * Stops the carousel's auto play; exceptions are swallowed and a missing banner view is
         * ignored.
         */
        public void stopBanner() {
            try {
                if (bgaBanner != null)
                    bgaBanner.stopAutoPlay();
            } catch (Exception e) {

            }

        }

        public void setDataComplete(boolean isOK) {
            this.isDataComplete = isOK;

        }

        public void setTimeToRollPicture(boolean isGO) {
            this.isTimeBanner = isGO;

        }

        public void setInformationTitleVisible(boolean visible) {
            this.isInformationTitleVisible = visible;

        }

        /**
         * Example: with five banners, byteList gets the first three image URLs, the interval is
         * 3000 ms and auto play is turned on; with one banner it shows without auto play. An empty
         * list shows the static placeholder image instead. This needs the header views cached by
         * convertHeader.
         */
        public void notifyBannerDataChanged() {
            if (bannerList != null && bannerList.size() > 0) {
                bannerHolder.setVisibility(View.GONE);
                bgaBanner.setVisibility(View.VISIBLE);
                List<String> byteList = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    if (i < 3) {
                        byteList.add(bannerList.get(i).getImageUrl());
                    }
                }
                bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        // Glide loads each URL center-cropped without animation, and uses the same
                        // local drawable while loading and on failure.
                        Glide.with(getActivity())
                                .load(model)
                                .placeholder(R.drawable.banner)
                                .error(R.drawable.banner)
                                .centerCrop()
                                .dontAnimate()
                                .into(itemView);
                    }
                });
                bgaBanner.setAutoPlayInterval(3000);
                if (byteList.size() > 1) {
                    bgaBanner.setAutoPlayAble(true);
                }
                // The click delegate is attached before setData, so taps work as soon as the
                // images appear.
                initBanner();
                bgaBanner.setData(byteList, null);
                if (byteList.size() > 1) {
                    bgaBanner.setAutoPlayAble(true);
                }
            } else {
                bannerHolder.setVisibility(View.VISIBLE);
                bgaBanner.setVisibility(View.GONE);
            }

        }

        @Override
        public void convert(ComRecyclerViewHolder holder, InfomationDto bean) {
            if (!TextUtils.isEmpty(bean.getTitle())) {
                informationTitleName = bean.getTitle();
                holder.setText(R.id.tv_name, bean.getTitle());
            }


            if (!TextUtils.isEmpty(bean.getBody())) {
                holder.setText(R.id.tv_content, bean.getBody());
            }
            if (bean.getImageUrl() != null) {
                holder.loadImage(R.id.iv_head, bean.getImageUrl());
            }

        }

        @Override
        public void convertHeader(ComRecyclerViewHolder comRecyclerViewHolder) {
            bgaBanner = (BGABanner) comRecyclerViewHolder.getView(R.id.banner_guide_content);
            bannerHolder = (ImageView) comRecyclerViewHolder.getView(R.id.bannerHolder);
            llInformationTitle = (NKCAutoScaleLinearLayout) comRecyclerViewHolder.getView(R.id.ll_information_title);
            layoutRemindTitle = (NKCAutoScaleLinearLayout) comRecyclerViewHolder.getView(R.id.layout_remind_title);

            tvRemind = (NXMarqueeTextView) comRecyclerViewHolder.getView(R.id.tv_remind);

            // A header bound after the banners came (or bound anew) shows them now.
            if (bgaBanner.getItemCount() == 0) {
                notifyBannerDataChanged();
            }

            if (isTimeBanner) {
                initBanner();
                isTimeBanner = false;
            }
            if (isInformationTitleVisible) {
                llInformationTitle.setVisibility(View.VISIBLE);
            } else {
                llInformationTitle.setVisibility(View.GONE);
            }
            // A non-empty notice shows the row with a green tint (alpha 31 of 255, about 12
            // percent) and starts the marquee scroll; otherwise the row is hidden and its text is
            // cleared.
            if (!TextUtils.isEmpty(noticeTitle)) {

                layoutRemindTitle.setVisibility(View.VISIBLE);
                layoutRemindTitle.setBackgroundColor(Color.argb(31, 0, 166, 56));
                tvRemind.setText(noticeTitle);
                tvRemind.init(getActivity().getWindowManager());
                tvRemind.startScroll();
            } else {
                layoutRemindTitle.setVisibility(View.GONE);
                tvRemind.setText("");

            }

            // The dot is visible only when the database reports unread messages and a login token
            // exists; any exception leaves the dot as it was.
            ivMessageRead = (ImageView) comRecyclerViewHolder.getView(R.id.iv_message_read);
            NKCDbManager nkcDbManager = NKCDbManager.getManager();
            try {
                if (ivMessageRead != null) {


                    if (nkcDbManager.getUnreadCount() > 0 && isLogin()) {
                        ivMessageRead.setVisibility(View.VISIBLE);
                    } else {
                        ivMessageRead.setVisibility(View.GONE);
                    }
                } else {
                    ivMessageRead.setVisibility(View.GONE);
                }


            } catch (Exception e) {

            }
            setOnClick(comRecyclerViewHolder.getView(R.id.layout_remind_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showRemindDialog opens nothing when noticeUrl is still null or empty.
                    showRemindDialog(noticeUrl);

                }
            });

            // 预约挂号
            setOnClick(comRecyclerViewHolder.getView(R.id.ll_appointment_register), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NXHospitalActivity.class);
                    startActivity(intent);
                }
            });


            // 我的检查报告

            setOnClick(comRecyclerViewHolder.getView(R.id.ll_my_report), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        // The report screen opens only when NXMyAccountUtil.check returns false
                        // for this fragment.
                        if (!NXMyAccountUtil.check(getActivity(), NXHomeFragment.this)) {
                            Intent intent = new Intent(getActivity(), NXMyReportActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        login();
                    }


                }
            });


            setOnClick(comRecyclerViewHolder.getView(R.id.ll_dispensary), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing token sends the user to login. A missing paper number or card
                    // number opens the personal-info dialog with code 12 instead of the pharmacy.
                    if (TextUtils.isEmpty(NKCCache.getToken())) {
                        login();
                    } else {
                        String cardNo = NKCCache.getMedNumber();
                        if (TextUtils.isEmpty(NKCCache.getPaperNumber()) || TextUtils.isEmpty(cardNo)) {
                            showPersonalInfoDialog(false, 12);
                        } else {
                            String cardType = NKCCache.getMedCode();
                            // A stored code of 1, 2 or 3 is kept; any other code is derived from
                            // the card number: "A12345678" (a letter and eight digits) gives "1",
                            // "123456789012" (twelve digits) gives "2", and anything else gives
                            // "3".
                            if (!"1".equals(cardType) && !"2".equals(cardType) && !"3".equals(cardType)) {
                                if (cardNo.matches("[A-Z][0-9]{8}")) {
                                    cardType = "1";
                                } else if (cardNo.matches("[0-9]{12}")) {
                                    cardType = "2";
                                } else {
                                    cardType = "3";
                                }
                            }


                            // Longitude and latitude are always passed as the string "0".
                            startActivity(new Intent(getActivity(), NXIPharmacyActivity.class)
                                    .putExtra("cardNo", cardNo)
                                    .putExtra("cardType", cardType)
                                    .putExtra("longitude", "0")
                                    .putExtra("latitude", "0"));
                        }
                    }

                }
            });


            // 智慧养老

            setOnClick(comRecyclerViewHolder.getView(R.id.ll_aged), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), NXAgedCaringActivity2.class);
                    startActivity(intent);
                }
            });

            // 家庭医生

            setOnClick(comRecyclerViewHolder.getView(R.id.ll_general_practitioner), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        // Logged-in users who pass the check go to NXFullDoctorActivity.
                        if (!NXMyAccountUtil.check(getActivity(), NXHomeFragment.this)) {
                            Intent toGeneral = new Intent(getActivity(), NXGeneralPractitionerActivity.class);
                            Intent intent = new Intent(getActivity(), NXFullDoctorActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        login();
                    }


                }
            });

            setOnClick(comRecyclerViewHolder.getView(R.id.vw_manual), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name, phone number and paper number all have to be non-empty, otherwise the
                    // personal-info dialog opens with code 7.
                    if (TextUtils.isEmpty(NKCCache.getToken())) {
                        login();
                    } else {
                        String name = NKCCache.getName();
                        String phoneNo = NKCCache.getPhoneNo();
                        String paperNo = NKCCache.getPaperNumber();
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(paperNo)) {
                            showPersonalInfoDialog(false, 7);
                        } else {
                            startActivity(new Intent(getActivity(), NXHealthManualActivity.class)
                                    .putExtra("name", name).putExtra("phoneNo", phoneNo).putExtra("paperNo", paperNo));
                        }
                    }
                }
            });
            setOnClick(comRecyclerViewHolder.getView(R.id.vw_manual2), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls yxf only when the host is an NXHomeActivity; under any other host the
                    // tap does nothing.
                    if (getActivity() instanceof NXHomeActivity) {
                        NXHomeActivity nxHomeActivity = (NXHomeActivity) getActivity();

                        nxHomeActivity.yxf();
                    }


                }
            });


        }

        /**
         * A tapped carousel position indexes bannerList directly; only the first three entries are
         * shown, so positions stay within 0 to 2, which are inside the list.
         */
        private void initBanner() {
            bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {


                    if (bannerList != null) {
                        if (bannerList.size() > 0) {
                            String url =  bannerList.get(position).getLink();
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(getActivity(), NXWebViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra(INFORMATION_TITLE_NAME, bannerList.get(position).getTitle());
                                startActivity(intent);
                            }

                        }

                    }
                }
            });

        }

        @Override
        public void convertFooter(ComRecyclerViewHolder comRecyclerViewHolder) {

        }

        /**
         * setOnClickListener replaces the view's earlier listener, so binding the header again
         * does not stack click handlers.
         */
        void setOnClick(View view, View.OnClickListener listener) {
            view.setOnClickListener(listener);

        }


    }

    /**
     * Login is judged only by a non-empty cached token.
     */
    private boolean isLogin() {
        String token = NKCCache.getToken();
        return !TextUtils.isEmpty(token);
    }

    /**
     * It only ever shows the dot, for either action and only when logged in; hiding it is left to
     * the header bind and onActivityResult.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant is on the left of equals, so an intent with a null action simply fails
            // the test.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()) || "com.neusoft.message.con".equals(intent.getAction())) {
                if (ivMessageRead != null) {
                    if (isLogin()) {
                        ivMessageRead.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where setup never reached registration; unregistering
        // happens before super.onDestroy.
        if (mMessageReceiver != null)
            getActivity().unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //注册一个消息广播机制
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts, where it makes this receiver one of the first
        // handlers.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        filter.addAction("com.neusoft.message.con");

        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Only BACK_MESSAGE refreshes the unread dot
        // from the database, and any other result leaves it unchanged.
        switch (resultCode) {
            case BACK_MESSAGE:
                NKCDbManager nkcDbManager = NKCDbManager.getManager();
                try {
                    if (ivMessageRead != null) {

                        if (nkcDbManager.getUnreadCount() > 0 && isLogin()) {
                            ivMessageRead.setVisibility(View.VISIBLE);
                        } else {
                            ivMessageRead.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog width is scaled from the screen height relative to 1920: a 1920 px screen gives
     * 950 px, and a 1280 px screen gives 1280 / 1920 × 950 = 633.3, rounded to 633 px. An empty
     * URL shows nothing.
     */
    private void showRemindDialog(String url) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        float variableHeight = (float) screenHeight / 1920.00f;
        int height = Math.round(950.00f * variableHeight);
        if (!TextUtils.isEmpty(url)) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            // show() runs before the window is configured, because the dialog installs its own
            // content when shown and a content view set earlier would be replaced.
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);
            final Window window = alertDialog.getWindow();
            final WindowManager.LayoutParams params =
                    alertDialog.getWindow().getAttributes();
            params.width = height;
            alertDialog.getWindow().setAttributes(params);
            window.setContentView(R.layout.nx_announcement_dialog);
            window.setBackgroundDrawableResource(R.drawable.bg_title_custom_dialog);
            WebView webView = (WebView) window.findViewById(R.id.web_view);
            NKCAutoScaleLinearLayout llIKnow = (NKCAutoScaleLinearLayout) window.findViewById(R.id.ll_i_know);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Links tapped inside the notice load in this same WebView instead of leaving the
            // dialog.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
            llIKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
