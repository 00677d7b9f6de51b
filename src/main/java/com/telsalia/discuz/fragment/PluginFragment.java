/*
 * Opens an app-download offers wall from the OffersManager SDK, tied to the logged-in user.
 * onResume rereads the user and, when one is present, sets their uid as the SDK's custom user id.
 * It then turns on server callbacks, signals app launch and styles the offers browser. A click on
 * the download entry shows the wall, or sends a logged-out user to login. onDestroy signals app
 * exit to the SDK.
 */
package com.telsalia.discuz.fragment;

import abc.abc.abc.listener.Interface_ActivityListener;
import abc.abc.abc.os.OffersBrowserConfig;
import abc.abc.abc.os.OffersManager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telsalia.discuz.R;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.data.UserInfoData;

public class PluginFragment extends Fragment implements View.OnClickListener{

    private Context mContext;
    private LinearLayout pluginDown;
    /**
     * Reread on each resume; null means logged out, which the click handler checks.
     */
    private UserInfoData userInfoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = View.inflate(mContext, R.layout.fragment_plugin,null);
        pluginDown = view.findViewById(R.id.pluginDown);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pluginDown.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfoData = ((MyApplication)getActivity().getApplication()).getUserInfoData();
        // When logged out no custom user id is set, but the SDK is still started and styled below.
        if (userInfoData != null) {//已登录
            //设置用户ID
            OffersManager.getInstance(mContext).setCustomUserId(userInfoData.getVariables().getMember_uid());
        }
        OffersManager.getInstance(mContext).setUsingServerCallBack(true);//使用服务器回调
        OffersManager.getInstance(mContext).onAppLaunch();

        // to set the browsers title text.
        OffersBrowserConfig.getInstance(mContext).setBrowserTitleText("应用下载");

        // to set the browsers title background color.
        OffersBrowserConfig.getInstance(mContext).setBrowserTitleBackgroundColor(Color.parseColor("#000000"));

        // to hide the points layout.
        OffersBrowserConfig.getInstance(mContext).setPointsLayoutVisibility(false);
    }

    //点击监听器
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pluginDown:
                // Uses the user read at the last resume, so a login made elsewhere takes effect
                // only after the fragment resumes.
                if (userInfoData == null) {
                    Function.login(mContext);
                }else{
                    //窗口关闭回调
                    Interface_ActivityListener listener = new Interface_ActivityListener() {
                        @Override
                        public void onActivityDestroy(Context context) {
                            Toast.makeText(mContext,"窗口已关闭！",Toast.LENGTH_SHORT).show();
                        }
                    };
                    OffersManager.getInstance(mContext).showOffersWall(listener);
                    Toast.makeText(mContext, "若出现网络不给力*.*请卸载软件重新安装！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onAppLaunch call made in onResume.
        OffersManager.getInstance(mContext).onAppExit();
    }
}
