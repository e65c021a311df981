/*
 * Hosts a single fragment, named in the launching intent, inside a content container, and manages
 * back navigation across the fragments added there. onCreate accepts only one intent action, shows
 * or hides the title bar from the name extra, and builds the fragment from a class name with the
 * data bundle as its arguments. showFragment tags each fragment with its class's simple name and
 * also uses that name for the back stack entry. A back key release is first offered to fragments
 * implementing BackPressHandler, from last to first, and otherwise goes to onBackPressed. That
 * method finishes the activity instead of popping the last remaining entry.
 */
package com.hikvision.cast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log2.Logger;
import app.resource.IdRes;
import com.hikvision.cast.android.R;
import app.thread.ActivityUtils;

import com.hikvision.basic.utils.StringUtils;
import com.hikvision.frame.title.widget.CommonTitleBar;
import com.hikvision.frame.view.HikActivity;

import java.util.HashMap;
import java.util.List;

public final class FragmentActivity extends HikActivity {
    /**
     * Lazily created map from view id to View, filled by _$_findCachedViewById; a stored null
     * gives a cache miss, so that id is looked up again on every call.
     */
    private HashMap _$_findViewCache;

    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        String simpleName = fragment.getClass().getSimpleName();
        // Animation arguments are enter, exit, pop-enter and pop-exit, so pops slide in the
        // opposite direction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        Fragment existing = getSupportFragmentManager().findFragmentByTag(simpleName);
        // A fragment with the same tag is already present, so the existing one is shown and
        // the new instance is not added; no back stack entry is recorded in that case.
        if (existing != null) {
            transaction.show(existing);
            addToBackStack = false;
        } else {
            // The simple class name is the tag that later lookups use, both here and in
            // onBackPressed.
            transaction = transaction.add(IdRes.fl_content, fragment, simpleName);
        }
        if (addToBackStack) {
            transaction.addToBackStack(simpleName);
        }
        // The int returned by commit is stored as BACK_STACK_ID below, so the fragment can tell which
        // entry it was committed with.
        int backStackId = transaction.commit();
        // Existing arguments are kept and only BACK_STACK_ID is added; a fragment without
        // arguments gets a fresh Bundle.
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // The fragment keeps the id of the back stack entry it was committed with
        arguments.putInt("BACK_STACK_ID", backStackId);
        fragment.setArguments(arguments);
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Logger.debug("FragmentActivity", String.valueOf(supportFragmentManager.getBackStackEntryCount()));
        // The first entry is never popped, so the container is never left empty: with one entry,
        // added by onCreate, back finishes the activity.
        if (supportFragmentManager.getBackStackEntryCount() <= 1) {
            ActivityUtils.safeFinish(this);
            return;
        }
        super.onBackPressed();
        // After the pop, the last entry's name is used as a tag, which matches because
        // showFragment gives the tag and the entry the same name; that fragment's onResume is then
        // called directly.
        FragmentManager.BackStackEntry entry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 1);
        Fragment topFragment = supportFragmentManager.findFragmentByTag(entry.getName());
        if (topFragment != null) {
            topFragment.onResume();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fragment);
        Intent intent = getIntent();
        // Any other action, including a null one, finishes the activity before any content is set
        // up.
        if (!"com.hikvision.cast.fragment.ACTION_OPEN_NEW_FRAGMENT".equals(intent.getAction())) {
            ActivityUtils.safeFinish(this);
            return;
        }
        // The path is passed to FragmentFactory.instantiate as the fragment's class name.
        String fragmentPath = intent.getStringExtra("_key_fragment_path");
        String fragmentName = intent.getStringExtra("_key_fragment_name");
        if (StringUtils.isEmpty(fragmentName)) {
            CommonTitleBar titleBar = (CommonTitleBar) _$_findCachedViewById(IdRes.bar_common);
            // 8 is View.GONE, so an empty or missing name leaves no title bar.
            titleBar.setVisibility(8);
        } else {
            Logger.debug("Cast.J.Debug", "fragmentName=" + fragmentName);
            CommonTitleBar titleBar = (CommonTitleBar) _$_findCachedViewById(IdRes.bar_common);
            TextView centerTextView = titleBar.getCenterTextView();
            centerTextView.setText(fragmentName);
            CommonTitleBar shownTitleBar = (CommonTitleBar) _$_findCachedViewById(IdRes.bar_common);
            // 0 is View.VISIBLE.
            shownTitleBar.setVisibility(0);
            ((CommonTitleBar) _$_findCachedViewById(IdRes.bar_common)).setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public final void onClicked(View view, int action, String extra) {
                    // Only these two action values route to onBackPressed; other title bar clicks
                    // are ignored.
                    if (action == 2 || action == 1) {
                        FragmentActivity.this.onBackPressed();
                    }
                }
            });
        }
        // The data bundle becomes the fragment's arguments, and showFragment then adds
        // BACK_STACK_ID to it, or to a new Bundle if it is null.
        Bundle bundleExtra = intent.getBundleExtra("_key_fragment_data");
        // Without a path, the activity shows only its title bar and an empty container.
        if (fragmentPath != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Fragment fragment = supportFragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragmentPath);
            fragment.setArguments(bundleExtra);
            showFragment(fragment, true);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; the release counts only if the matching key down was tracked
        // and the event was not canceled.
        if (getApplicationInfo().targetSdkVersion >= 5 && keyCode == 4 && keyEvent.isTracking() && !keyEvent.isCanceled()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = supportFragmentManager.getFragments();
            if (fragments.size() > 0) {
                // Let the topmost fragment that handles the back key consume it first
                int index = fragments.size();
                while (true) {
                    index--;
                    if (index < 0) {
                        break;
                    }
                    Fragment fragment = fragments.get(index);
                    if (fragment != null && (fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).handleBackPress()) {
                        return true;
                    }
                }
            }
            // No fragment consumed the press, so normal back handling runs and the event is
            // reported as handled.
            onBackPressed();
            return true;
        }
        // Any other key release returns false here without reaching the superclass.
        return false;
    }

    /**
     * The first lookup of each id calls findViewById and caches the result; later calls return the
     * cached View.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
