/*
 * A player control bar inflated from a layout by both constructors, with six image buttons whose
 * clicks go to one optional CtrlListener. The ctrl and voice buttons are toggles whose checked
 * state is their drawable's level: 1 means checked and anything else means not. Setting ctrl
 * checked also shows the back and home buttons, and clearing it hides them. init must run after
 * inflation and keep its order: findViews fills the button fields through a per-view id cache,
 * bindClickListeners needs those fields, and the first visibility follows the ctrl drawable's
 * level as inflated.
 */
package com.hikvision.cast.reverse.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hikvision.cast.android.R;
import app.res.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PlayerCtrlLayout extends ConstraintLayout {
    /**
     * May stay null; each click handler reads it at click time and drops the click when it is
     * unset, so it can be set or replaced after init.
     */
    private PlayerCtrlLayout.CtrlListener ctrlListener;
    private ImageButton foldBtn;
    private ImageButton backBtn;
    private ImageButton homeBtn;
    private ImageButton ctrlBtn;
    private ImageButton voiceBtn;
    private ImageButton exitBtn;
    /**
     * Id-to-view map, created on the first lookup by findCachedView.
     */
    private HashMap viewCache;

    private final void bindClickListeners() {
        ImageButton button = this.foldBtn;
        // These checks throw if findViews has not run; after init in the shown constructors they
        // always pass.
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foldBtn");
        }

        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Fold, home, ctrl, voice and exit clicks are passed on whether or not the layout
                // is enabled.
                PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                if (listener != null) {
                    listener.onFoldClick();
                }

            }
        }));
        button = this.backBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
        }
        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only back checks this layout's own enabled state; a back button disabled through
                // setBackBtnEnable takes no clicks at all.
                if (PlayerCtrlLayout.this.isEnabled()) {
                    PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                    if (listener != null) {
                        listener.onBackClick();
                    }
                }

            }
        }));
        button = this.homeBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
        }
        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                if (listener != null) {
                    listener.onHomeClick();
                }

            }
        }));
        button = this.ctrlBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctrlBtn");
        }
        // Only notifies the listener; the level and the back and home visibility change only
        // through setCtrlChecked.
        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                if (listener != null) {
                    listener.onCtrlClick();
                }

            }
        }));
        button = this.voiceBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceBtn");
        }
        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                if (listener != null) {
                    listener.onVoiceClick();
                }

            }
        }));
        button = this.exitBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exitBtn");
        }
        button.setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlayerCtrlLayout.CtrlListener listener = PlayerCtrlLayout.this.getOnCtrlListener();
                if (listener != null) {
                    listener.onExitClick();
                }

            }
        }));
    }

    /**
     * findViews must run first, since bindClickListeners and setShowCtrlFunButtons read the button
     * fields it sets.
     */
    private final void init() {
        this.findViews();
        this.bindClickListeners();
        // If the ctrl drawable's inflated level is not 1, back and home start hidden.
        this.setShowCtrlFunButtons(this.isCtrlChecked());
    }

    /**
     * GONE rather than INVISIBLE, so hidden back and home buttons take no space in the layout.
     */
    private final void setShowCtrlFunButtons(boolean show) {
        ImageButton button;
        if (show) {
            button = this.homeBtn;
            if(button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
            }
            button.setVisibility(VISIBLE);
            button = this.backBtn;
            if(button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            }
            button.setVisibility(VISIBLE);
        } else {
            button = this.homeBtn;
            if(button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeBtn");
            }
            button.setVisibility(GONE);
            button = this.backBtn;
            if(button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            }
            button.setVisibility(GONE);
        }

    }

    private final void findViews() {
        // A missing id makes the lookup null and the Kotlin check throw; a view of another type
        // fails the ImageButton cast.
        ImageButton button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_fold_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_fold_btn");
        this.foldBtn = button;
        button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_back_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_back_btn");
        this.backBtn = button;
        button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_home_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_home_btn");
        this.homeBtn = button;
        button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_ctrl_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_ctrl_btn");
        this.ctrlBtn = button;
        button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_voice_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_voice_btn");
        this.voiceBtn = button;
        button = (ImageButton) this.findCachedView(ViewIds.player_ctrl_layout_exit_btn);
        Intrinsics.checkExpressionValueIsNotNull(button, "player_ctrl_layout_exit_btn");
        this.exitBtn = button;
    }

    /**
     * Reads the level the drawable holds now, so it reflects setCtrlChecked or the inflated value.
     */
    public final boolean isCtrlChecked() {
        ImageButton button = this.ctrlBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctrlBtn");
        }

        // A button with no drawable makes the check throw before the level is read.
        Drawable drawable = button.getDrawable();
        Intrinsics.checkExpressionValueIsNotNull(drawable, "ctrlBtn.drawable");
        return drawable.getLevel() == 1;
    }

    public final boolean isVoiceChecked() {
        ImageButton button = this.voiceBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceBtn");
        }

        Drawable drawable = button.getDrawable();
        Intrinsics.checkExpressionValueIsNotNull(drawable, "voiceBtn.drawable");
        return drawable.getLevel() == 1;
    }

    /**
     * For example, setCtrlChecked(false) sets level 0 and hides back and home, and isCtrlChecked
     * then returns false.
     */
    public final void setCtrlChecked(boolean checked) {
        ImageButton button = this.ctrlBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ctrlBtn");
        }

        Drawable drawable = button.getDrawable();
        Intrinsics.checkExpressionValueIsNotNull(drawable, "ctrlBtn.drawable");
        drawable.setLevel(checked ? 1 : 0);
        this.setShowCtrlFunButtons(checked);
    }

    /**
     * Changes only the voice drawable's level; no button's visibility depends on it.
     */
    public final void setVoiceChecked(boolean checked) {
        ImageButton button = this.voiceBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceBtn");
        }

        Drawable drawable = button.getDrawable();
        Intrinsics.checkExpressionValueIsNotNull(drawable, "voiceBtn.drawable");
        drawable.setLevel(checked ? 1 : 0);
    }

    public final CtrlListener getOnCtrlListener() {
        return this.ctrlListener;
    }

    /**
     * A disabled back button stays visible but ignores clicks.
     */
    public final void setBackBtnEnable(boolean flag) {
        ImageButton button = this.backBtn;
        if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
        }

        button.setEnabled(flag);
    }

    public final void setOnCtrlListener(PlayerCtrlLayout.CtrlListener listener) {
        this.ctrlListener = listener;
    }

    /**
     * Both constructors take attributes, as when inflated from a layout file, and each inflates
     * the bar into this view before init.
     */
    public PlayerCtrlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.player_ctrl_layout, this, true);
        this.init();
    }

    public PlayerCtrlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.player_ctrl_layout, this, true);
        this.init();
    }

    /**
     * On a miss, the findViewById result is stored even when null; a null entry reads back as a
     * miss, so that id is searched again on the next call.
     */
    public View findCachedView(int i) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        Object view = (View)viewCache.get(i);
        if(view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return (View)view;
    }

    /**
     * One callback per button; only back is gated by this layout's enabled state.
     */
    public interface CtrlListener {
        void onBackClick();
        void onHomeClick();
        void onVoiceClick();
        void onFoldClick();
        void onCtrlClick();
        void onExitClick();
    }
}
