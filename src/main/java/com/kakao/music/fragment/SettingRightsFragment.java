/*
 * Shows the user's pass information: the account number, the remaining count, the nickname and one
 * row for each product whose type is "BGM". The header lines come from LoginInfo static state, and
 * the product rows come from the JSON that RightsTask returns. onActivityCreated first draws the
 * screen with no data and then starts a load. onStart starts another load and onStop cancels any
 * running one, so only the most recent task is kept in rightsTask. The three buttons each send an
 * analytics event and then open another screen.
 */
package com.kakao.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.task.RightsTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.utils.MiscUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 설정화면 - 이용권확인
 *
 */
public class SettingRightsFragment extends BaseActionBarViewFragment implements OnClickListener {

    /**
     * Obtained in onActivityCreated and used only by createRightView to build product rows.
     */
    private LayoutInflater inflater;

    ProgressBar progressBar;
    private TextView accountText;
    private TextView countText;
    private LinearLayout productList;

    private KakaoPreference preference;
    /**
     * Holds the latest request; loadRights and onStop cancel it if it has not already been
     * cancelled.
     */
    private RightsTask rightsTask;

    public static SettingRightsFragment newInstance() {
        SettingRightsFragment fragment = new SettingRightsFragment();
        return fragment;
    }

    @Override
    protected int getCustomViewLayoutId() {
        return R.layout.frag_setting_rights;
    }

    /**
     * Views are looked up in findViews, so nothing is done here.
     */
    @Override
    protected void onCustomViewReady(View view) {

    }

    @Override
    protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
        return BaseActionBarFragment.DEF_ACTIONBAR.SIMPLE;
    }

    @Override
    protected void setupActionBar(View view, OnClickListener clickListener) {
        setTitleRes(R.string.setting_rights_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = KakaoPreference.getInstance(getAppContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = (LayoutInflater)getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing null fills the account and count lines and empties the product list before any
        // response arrives; with null, the list's visibility is left as it was.
        updateRights(null);
        // onStart also calls loadRights, which cancels this task if it is still running and starts
        // a new one.
        loadRights();
    }

    @Override
    public void findViews(View view) {
        super.findViews(view);

        progressBar = (ProgressBar)view.findViewById(R.id.progress);

        accountText = (TextView)view.findViewById(R.id.text_account);
        countText = (TextView)view.findViewById(R.id.bottom_text_point);

        View buyButton = view.findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);

        View giftButton = view.findViewById(R.id.btn_gift);
        giftButton.setOnClickListener(this);

        View regButton = view.findViewById(R.id.btn_reg);
        regButton.setOnClickListener(this);

        productList = (LinearLayout)view.findViewById(R.id.productlist);

        // The nickname is set once from the stored preference and is not refreshed when the rights
        // response arrives.
        TextView nickText = (TextView)view.findViewById(R.id.nickname);
        nickText.setText(preference.getKakaoNickname());
        hideLoading();
    }

    /**
     * The list is always cleared before it is refilled, so repeated loads do not stack duplicate
     * rows.
     */
    private void updateRights(JSONObject rightsResult) {
        // These two lines use LoginInfo, not the response, so they show the same values whether or
        // not rightsResult is null.
        accountText.setText("카카오 회원번호 : " + LoginInfo.userInfo.uid);
        countText.setText(String.valueOf(LoginInfo.bgmCountRemain));

        productList.removeAllViews();

        if (rightsResult != null) {
            JSONArray rightList = rightsResult.optJSONArray("product_list");
            // Example: three entries with two of type "BGM" give two rows and a visible list. A
            // list whose entries are all non-BGM stays visible but empty. A missing or empty
            // product_list makes the list INVISIBLE, so it still takes up layout space.
            if (rightList != null && rightList.length() > 0) {
                productList.setVisibility(View.VISIBLE);
                for (int i = 0; i < rightList.length(); i++) {
                    JSONObject right = rightList.optJSONObject(i);
                    String productType = right.optString("product_type");
                    if (productType.equals("BGM")) {
                        productList.addView(createRightView(right));
                    }
                }
            }
            else {
                productList.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates one row with no parent and fills the name, expiry and remaining-count texts from
     * the product JSON.
     */
    private View createRightView(JSONObject rightJson) {
        View view = inflater.inflate(R.layout.setting_right_element, null);
        TextView productName = (TextView)view.findViewById(R.id.product_text);
        TextView expiryText = (TextView)view.findViewById(R.id.expiry_text);
        TextView remainCountText = (TextView)view.findViewById(R.id.remain_text);

        productName.setText(rightJson.optString("name"));

        long dateEnd = rightJson.optLong("date_end");
        // A missing date_end makes optLong return 0, so any value of 0 or below shows the fixed
        // no-expiry text instead of a formatted date.
        if (dateEnd > 0) {
            expiryText.setText(MiscUtils.formatExpiryDate(dateEnd));
        } else {
            expiryText.setText("유효기간 없음");
        }

        // count_remain is shown as text; if the key is missing, optString returns an empty string.
        remainCountText.setText(rightJson.optString("count_remain"));

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the pending load while the screen is stopped; onStart starts a fresh one.
        if (rightsTask != null && !rightsTask.isCancelled()) {
            rightsTask.cancel(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        loadRights();
    }

    private void loadRights() {
        // Cancels any earlier request so that only one RightsTask is kept in the field at a time.
        if (rightsTask != null && !rightsTask.isCancelled()) {
            rightsTask.cancel(true);
        }

        rightsTask = new RightsTask(getAppContext());
        rightsTask.setOnPostExecuteListener(new OnPostExecuteListener() {

            @Override
            public void onPostExecute(Object obj) {
                onRightsLoaded((JSONObject)obj);
            }

            public void onRightsLoaded(JSONObject json) {
            	// The spinner is hidden on every result. A null response leaves the header and
            	// list as they were drawn before.
            	progressBar.setVisibility(View.GONE);
                if (json != null) {
                    updateRights(json);
                }
            }
        });
        // The spinner is shown just before the task starts and hidden in the listener.
        progressBar.setVisibility(View.VISIBLE);
        rightsTask.execute();
    }

	@Override
	public void onClick(View v) {
		// Each button sends an event with the same category and label plus its own action, then
		// opens its screen; any other view id does nothing.
		switch(v.getId()){
		case R.id.btn_buy:
			sendGaEvent("설정", "이용권", "구매");
			openHelpWebView();
			break;
		case R.id.btn_gift:
			sendGaEvent("설정", "이용권", "선물");
			openDefaultStartFragment();
			break;
		case R.id.btn_reg:
			sendGaEvent("설정", "이용권", "등록");
			openPolicyWebView();
			break;
		}
	}

	@Override
	protected String getScreenName() {
		return "SettingRights";
	}
}
