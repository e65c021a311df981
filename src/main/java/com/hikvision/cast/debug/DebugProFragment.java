/*
 * Shows the protocol settings held by RTDataManager as one switch and a set of radio buttons, and
 * writes each change back. onCreateView inflates the layout, then onViewCreated runs initControls,
 * which reads every stored value, checks the matching control and only then attaches the shared
 * listener singletons, so restoring the initial state causes no writes. Views are found through
 * findCachedView, whose map is emptied in onDestroyView so that a recreated view is looked up
 * afresh.
 */
package com.hikvision.cast.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.common.cast.debug.R;

import com.hikvision.cast.manager.RTDataManager;

import java.util.HashMap;

public final class DebugProFragment extends Fragment {

    private View rootView;

    /**
     * Maps a view id to its looked-up view, so repeated lookups skip findViewById. It is created
     * lazily and emptied in onDestroyView.
     */
    private HashMap viewCache;

    /**
     * The switch is checked from the stored flag before its listener is set, so this restore does
     * not call setUpServerDiscovery.
     */
    private final void initServerDiscoverySwitch() {
        SwitchCompat switchCompat = (SwitchCompat) this.findCachedView(R.id.sw_serverFound);
        switchCompat.setChecked(RTDataManager.INSTANCE.getServerDiscovery());
        ((SwitchCompat) this.findCachedView(R.id.sw_serverFound)).setOnCheckedChangeListener(ServerDiscoveryListener.INSTANCE);
    }

    /**
     * Restores three groups. Stream comes from getStreamPro: 0 checks rb_streamUDP, 1 checks
     * rb_streamTCP and any other value checks rb_streamNPQ. For mouse and reverse, 1 picks the TCP
     * button and any other value the UDP one. For example, a stored stream value of 7 checks
     * rb_streamNPQ, but nothing writes 2 back until the user picks a button. The listeners
     * attached at the end write 0, 1 or 2 for stream and 0 or 1 for the others, matching these
     * branches.
     */
    private final void initStreamModeRadios() {
        AppCompatRadioButton rbStreamRadioButton;
        switch (RTDataManager.INSTANCE.getStreamPro()) {
            case 0:
                rbStreamRadioButton = (AppCompatRadioButton) this.findCachedView(R.id.rb_streamUDP);
                rbStreamRadioButton.setChecked(true);
                break;
            case 1:
                rbStreamRadioButton = (AppCompatRadioButton) this.findCachedView(R.id.rb_streamTCP);
                rbStreamRadioButton.setChecked(true);
                break;
            default:
                rbStreamRadioButton = (AppCompatRadioButton) this.findCachedView(R.id.rb_streamNPQ);
                rbStreamRadioButton.setChecked(true);
        }

        if (RTDataManager.INSTANCE.getMousePro() == 1) {
            AppCompatRadioButton rbMouse = (AppCompatRadioButton) this.findCachedView(R.id.rb_mouseStreamTCP);
            rbMouse.setChecked(true);
        } else {
            AppCompatRadioButton rbMouse = (AppCompatRadioButton) this.findCachedView(R.id.rb_mouseStreamUDP);
            rbMouse.setChecked(true);
        }

        if (RTDataManager.INSTANCE.getReversePro() == 1) {
            AppCompatRadioButton rbReverse = (AppCompatRadioButton) this.findCachedView(R.id.rb_reverseStreamTCP);
            rbReverse.setChecked(true);
        } else {
            AppCompatRadioButton rbReverse = (AppCompatRadioButton) this.findCachedView(R.id.rb_reverseStreamUDP);
            rbReverse.setChecked(true);
        }

        ((AppCompatRadioButton) this.findCachedView(R.id.rb_streamUDP)).setOnCheckedChangeListener(StreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_streamTCP)).setOnCheckedChangeListener(StreamTcpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_streamNPQ)).setOnCheckedChangeListener(StreamNpqListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_mouseStreamUDP)).setOnCheckedChangeListener(MouseStreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_mouseStreamTCP)).setOnCheckedChangeListener(MouseStreamTcpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_reverseStreamUDP)).setOnCheckedChangeListener(ReverseStreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_reverseStreamTCP)).setOnCheckedChangeListener(ReverseStreamTcpListener.INSTANCE);
    }

    /**
     * This must run only once the view exists. Before that, findCachedView returns null and the
     * first setChecked throws a NullPointerException. The order is the switch, then the plain
     * radio groups, then the R-prefixed ones.
     */
    private final void initControls() {
        this.initServerDiscoverySwitch();
        this.initStreamModeRadios();
        this.initRStreamModeRadios();
    }

    /**
     * Uses the same scheme as initStreamModeRadios for the R-prefixed values, but each of these
     * groups has only two buttons. A value of 1 checks the TCP button, and any other value, such
     * as 0 or 2, checks the UDP one.
     */
    private final void initRStreamModeRadios() {
        AppCompatRadioButton rbStreamRadioButton;
        if (RTDataManager.INSTANCE.getRStreamPro() == 1) {
            rbStreamRadioButton = (AppCompatRadioButton) this.findCachedView(R.id.rb_rStreamTCP);
            rbStreamRadioButton.setChecked(true);
        } else {
            rbStreamRadioButton = (AppCompatRadioButton) this.findCachedView(R.id.rb_rStreamUDP);
            rbStreamRadioButton.setChecked(true);
        }

        if (RTDataManager.INSTANCE.getRMousePro() == 1) {
            AppCompatRadioButton rMouse = (AppCompatRadioButton) this.findCachedView(R.id.rb_rMouseStreamTCP);
            rMouse.setChecked(true);
        } else {
            AppCompatRadioButton rMouse = (AppCompatRadioButton) this.findCachedView(R.id.rb_rMouseStreamUDP);
            rMouse.setChecked(true);
        }

        if (RTDataManager.INSTANCE.getRReversePro() == 1) {
            AppCompatRadioButton rReverse = (AppCompatRadioButton) this.findCachedView(R.id.rb_rReverseStreamTCP);
            rReverse.setChecked(true);
        } else {
            AppCompatRadioButton rReverse = (AppCompatRadioButton) this.findCachedView(R.id.rb_rReverseStreamUDP);
            rReverse.setChecked(true);
        }

        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rStreamUDP)).setOnCheckedChangeListener(RStreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rStreamTCP)).setOnCheckedChangeListener(RStreamTcpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rMouseStreamUDP)).setOnCheckedChangeListener(RMouseStreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rMouseStreamTCP)).setOnCheckedChangeListener(RMouseStreamTcpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rReverseStreamUDP)).setOnCheckedChangeListener(RReverseStreamUdpListener.INSTANCE);
        ((AppCompatRadioButton) this.findCachedView(R.id.rb_rReverseStreamTCP)).setOnCheckedChangeListener(RReverseStreamTcpListener.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment API adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_debug_protocol, container, false);
        rootView = view;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up here rather than in onCreateView because findCachedView needs getView to
        // return the inflated view.
        initControls();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view hierarchy is gone, so the next inflated layout never gets views
        // from the old one.
        this.clearViewCache();
    }

    /**
     * The null check covers a view destroyed before any lookup created the map. The map itself is
     * kept for reuse.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null, and caches nothing, when getView returns null. A null from findViewById is stored,
     * but because a null entry reads back as a miss, that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        // Created on the first lookup and reused until clearViewCache empties it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key for both get and put.
        View cachedView = (View)this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }

            cachedView = view.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

}
