/*
 * Hosts four tab fragments in R.id.container, swapping one in when its tab view is clicked and
 * showing the first one at start.
 */
package com.evdavex.nwhrszho.sddvc;

import androidx.fragment.app.Fragment;

import com.evdavex.nwhrszho.sddvc.base.BaseActivity;
import com.evdavex.nwhrszho.sddvc.fragment.HomeFrament;
import com.evdavex.nwhrszho.sddvc.fragment.MineFragment;
import com.evdavex.nwhrszho.sddvc.fragment.PrompterFrament;
import com.evdavex.nwhrszho.sddvc.fragment.SettingFragment;

/**
 * The four tabs: home, scripts, mine and settings.
 */
public class MainActivity extends BaseActivity {
    /**
     * Each fragment is created once per activity and reused, so every switch puts back the same
     * fragment object; the order matches tabIds.
     */
    private final Fragment[] tabs = {new HomeFrament(), new PrompterFrament(), new MineFragment(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        int[] tabIds = {R.id.tab_home, R.id.tab_prompter, R.id.tab_mine, R.id.tab_setting};
        for (int i = 0; i < tabIds.length; i++) {
            Fragment tab = tabs[i];
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(tabs[0]);
    }

    private void showTab(Fragment tab) {
        // replace removes the current tab's views before adding the new one, and commitNow applies
        // the change at once rather than later.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).commitNow();
    }
}
