/*
 * Hosts the four bottom tabs and swaps the matching fragment into mainContainer. The tab TextViews
 * sit in an array whose order matches the fragment array in showTab, so one index picks both the
 * page and the highlight. Each onCreate, including a recreated one, opens index 0, the home page.
 */
package com.telsalia.discuz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.telsalia.discuz.R;
import com.telsalia.discuz.fragment.AutoFragment;
import com.telsalia.discuz.fragment.HomeFragment;
import com.telsalia.discuz.fragment.MinerFragment;
import com.telsalia.discuz.fragment.PluginFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabs = new TextView[]{
                (TextView) findViewById(R.id.tabHome),
                (TextView) findViewById(R.id.tabAuto),
                (TextView) findViewById(R.id.tabMiner),
                (TextView) findViewById(R.id.tabPlugin)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by identity against the array to recover the tab index; a view not in
        // the array matches nothing and changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
            }
        }
    }

    // 显示选中的页面：被替换的页面已销毁，每次显示新的实例
    private void showTab(int index) {
        // All four fragments are constructed on each call, though only fragments[index] is used.
        Fragment[] fragments = {new HomeFragment(), new AutoFragment(), new MinerFragment(), new PluginFragment()};
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainContainer, fragments[index])
                .commit();
        // The chosen tab is selected and coloured #FF801A, and every other tab is unselected and
        // turns #666666.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF801A") : Color.parseColor("#666666"));
        }
    }
}
