/*
 * Onboarding screen at /user/GuideActivity that shows three connection-guide pages in a ViewPager
 * above a row of dot indicators. initView builds a GuidePagerAdapter that inflates all three
 * layouts at once, and adds one dot per page with the first one selected. On each page change it
 * selects the new dot, clears the dot at currentPage and stores the new position. Outside a China
 * locale, each page gets an English background when attached, and the first page also gets an
 * English image. The close button finishes the activity through CloseClickListener, and the
 * loading hooks do nothing.
 */
package com.hikvision.cast.user.view.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;


import app.res.DrawableResources;
import com.hikvision.cast.android.R;
import app.res.ResourceIds;
import app.res.ViewIds;
import cast.user.presenter.ServerPresenter;
import app.log2.Logger;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hikvision.basic.utils.ChinaLocaleChecker;
import com.hikvision.frame.act.BaseMvpAppCompatActivity;
import com.hikvision.frame.contract.MvpView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/user/GuideActivity")
public final class GuideActivity extends BaseMvpAppCompatActivity<ServerPresenter> implements MvpView {

    /**
     * Created lazily by findViewCached, and maps each view id to its view.
     */
    private HashMap viewCache;
    /**
     * Sets how many dots initView builds. It matches the three layouts handed to the adapter but
     * is not read from it, so changing the page list means changing this too.
     */
    private final int pageCount = 3;
    /**
     * Index of the dot currently shown as selected. It starts at 0, matching the dot initView
     * selects.
     */
    private int currentPage;

    public static final int access$getCurrentPage$p(GuideActivity activity) {
        return activity.currentPage;
    }

    public static final void access$setCurrentPage$p(GuideActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    private final class GuidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        /**
         * Keeps every inflated page for the adapter's lifetime. A page's list index equals its
         * pager position.
         */
        private List<View> pageViews = new ArrayList();

        public boolean isViewFromObject(View view, Object obj) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(obj, "object");
            // A page object is its own View, as returned by instantiateItem, so identity decides the match.
            return Intrinsics.areEqual(view, obj);
        }

        /**
         * The page count comes from the inflated list, so it follows the layouts passed to the
         * constructor.
         */
        public int getCount() {
            return this.pageViews.size();
        }

        /**
         * Removes the view by index but keeps it in pageViews, so instantiateItem can add the same view again
         * later.
         */
        public void destroyItem(ViewGroup container, int index, Object obj) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            Intrinsics.checkParameterIsNotNull(obj, "object");
            container.removeView(this.pageViews.get(index));
        }

        public GuidePagerAdapter(Context ctx, List<Integer> xmls) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(xmls, "xmls");


            // Each layout is inflated without a parent, so every page stays detached until
            // instantiateItem adds it to the pager.
            for (int xml : xmls) {
                View inflate = LayoutInflater.from(ctx).inflate(xml, null);
                Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(ctx).inflate(xml, null)");
                this.pageViews.add(inflate);
            }
        }

        public Object instantiateItem(ViewGroup container, int index) {
            Intrinsics.checkParameterIsNotNull(container, "container");
            container.addView(this.pageViews.get(index));

            // Runs each time a page is attached, so the English resources are set again whenever
            // the pager re-adds a page. Every page layout needs layout_connectGuide, and the first
            // also needs iv_connectType, or the call on a null view throws.
            if (!ChinaLocaleChecker.instance.isChinaLocale(container.getContext())){
                ((ConstraintLayout) this.pageViews.get(index).findViewById(ViewIds.layout_connectGuide)).setBackgroundResource(DrawableResources.bg_course_box_en);
                if (index == 0){
                    ((ImageView)this.pageViews.get(index).findViewById(ViewIds.iv_connectType)).setImageResource(DrawableResources.img_course_1_en);
                }
            }
            // Returns the page view itself as its key, which isViewFromObject then matches by
            // equality.
            return this.pageViews.get(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        // The order of this list sets the page order: connect_guide_1, then 2, then 3.
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this, CollectionsKt.listOf(new Integer[]{R.layout.connect_guide_1, R.layout.connect_guide_2, R.layout.connect_guide_3}));
        ViewPager viewPager = (ViewPager) findViewCached(ViewIds.pager_guide);
        Intrinsics.checkExpressionValueIsNotNull(viewPager, "pager_guide");
        viewPager.setAdapter(guidePagerAdapter);
        int count = this.pageCount;
        for (int i2 = 0; i2 < count; i2++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(ResourceIds.sel_guide_dot);
            // Each dot is dp10 square. Dots after the first get a dp16 left margin and start
            // unselected.
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
            if (i2 > 0) {
                layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp16);
                imageView.setSelected(false);
            } else {
                imageView.setSelected(true);
            }
            imageView.setLayoutParams(layoutParams);
            ((LinearLayout) findViewCached(ViewIds.layout_points)).addView(imageView);
        }
        ((ViewPager) findViewCached(ViewIds.pager_guide)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // 图片位置
                View childAt = ((LinearLayout) findViewCached(ViewIds.layout_points)).getChildAt(position);
                Intrinsics.checkExpressionValueIsNotNull(childAt, "layout_points.getChildAt(position)");
                // Example: swiping from page 0 to page 1 selects dot 1, clears dot 0 (the old
                // currentPage), then stores 1.
                childAt.setSelected(true);
                View childAt2 = ((LinearLayout) findViewCached(ViewIds.layout_points))
                        .getChildAt(GuideActivity.access$getCurrentPage$p(GuideActivity.this));
                Intrinsics.checkExpressionValueIsNotNull(childAt2, "layout_points.getChildAt(lastPosition)");
                childAt2.setSelected(false);
                GuideActivity.access$setCurrentPage$p(GuideActivity.this, position);
                Logger.debug("Cast.J.Debug", "current position = " + position);
            }
        });
        // The view is cast to ImageView but held as a View, which is all CloseClickListener needs.
        View findViewById = (ImageView) findViewCached(ViewIds.btn_close);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "btn_close");
        // The close button stays unclickable for 800 ms after a tap.
        findViewById.setOnClickListener(new CloseClickListener(findViewById, 800, this));
    }

    // ================= android activity 生命周期 ===================

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // ======================= end ==============================
    @Override
    public Context getViewContext() {
        // Returns this activity as the MVP view context.
        return getActivity();
    }

    @Override
    public Class<ServerPresenter> presenterClass() {
        return ServerPresenter.class;
    }

    public GuideActivity getActivity() {
        return this;
    }

    @Override
    public void dismissLoading() {
        // Empty implementation
    }

    @Override
    public void showLoading() {
        // Empty implementation
    }

    /**
     * Checks the cache first and calls findViewById only on a miss. A stored null result is looked
     * up again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
