/*
 * RecyclerView adapter that lists discovered servers from a list the caller owns. A tap on a row's
 * connect button posts an ip_link_event carrying that server's ip and port. The serial-number set
 * is kept in step with the list. addServer inserts only unseen serial numbers at the top.
 * removeServer and updateServer find the row by serial number and notify the RecyclerView. Each
 * row's DisplayServerData type chooses its view holder.
 */
package app.cast.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.hikvision.cast.android.R;
import app.res.ViewIds;
import app.log2.Logger;

import com.hikvision.basic.utils.PadUtils;
import com.hikvision.cast.user.bean.DiscoveryServerData;
import com.hikvision.cast.user.bean.DisplayServerData;
import com.hikvision.cast.user.event.IPLinkEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;

public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Never assigned: the header row stays disabled with view type 0.
    private int headerViewType;
    /**
     * Rows created by addServer and updateServer get type 1. onCreateViewHolder gives any type
     * other than headerViewType a server row.
     */
    private final int serverViewType = 1;
    private final List<DisplayServerData> servers;
    private final HashSet<String> serialNoSet;
    /**
     * Defaults to false. When true, index 0 holds the header row and addServer inserts at index 1
     * so new servers stay below it.
     */
    private boolean showHeader;
    private final Context context;

    /**
     * The list and set are stored as given, so adds and removals made here show up in the caller's
     * collections. The set must hold exactly the serial numbers in the list.
     */
    public ServerListAdapter(Context context, List<DisplayServerData> discoveryList, HashSet<String> serverSerialNoSet) {
        super();
        this.context = context;
        this.servers = discoveryList;
        this.serialNoSet = serverSerialNoSet;
        Logger.debug("Cast.J.Link", "SADP初始化列表: " + servers.size());
        if (showHeader) {
            this.servers.add(0, new DisplayServerData(headerViewType, new DiscoveryServerData("", 0, "", "", (short)0, "")));
        }

    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read from the item itself: 0 for the header entry and 1 for server
        // rows.
        return servers.get(position).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DisplayServerData data = this.servers.get(position);
        // Header rows show a fixed layout and need no binding.
        if(holder instanceof ServerListAdapter.HeaderViewHolder) {
            }else {
            if(holder instanceof ServerListAdapter.ServerViewHolder) {
                ((ServerViewHolder)holder).getNameView().setText(data.getData().getDeviceName());
                ((ServerViewHolder)holder).getIpView().setText(data.getData().getIp() + ":" + (int) data.getData().getPort());
                // On pads the connect button is widened to the dp64 dimension.
                if(PadUtils.INSTANCE.isPad(this.context)) {
                    ((ServerViewHolder)holder).getConnectButton().getLayoutParams().width = (int)this.context.getResources().getDimension(R.dimen.dp64);
                }

                ((ServerViewHolder)holder).getConnectButton().setOnClickListener((new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The position is read when the click happens, not when the row was bound,
                        // because later inserts and removals shift rows. NO_POSITION means the
                        // holder is no longer laid out, so the tap is ignored.
                        int adapterPosition = ((ServerViewHolder)holder).getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        DisplayServerData serverInfo = servers.get(adapterPosition);
                        Logger.debug("Cast.J.Link", "[列表连接]: " + serverInfo.getData().getDeviceName() + ", " + serverInfo.getData().getMac() + ", " + serverInfo.getData().getIp());
                        LiveEventBus.get("ip_link_event").post(new IPLinkEvent(serverInfo.getData().getIp(), serverInfo.getData().getPort()));
                    }
                }));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // A type equal to headerViewType (0) inflates the header layout; every other type inflates
        // a server row.
        if (this.headerViewType == viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_cast_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_cast_server, parent, false);
            holder = new ServerViewHolder(view);
        }

        return holder;
    }

    /**
     * Returns the inserted index, or -1 when the serial number is already known, which makes
     * repeated discovery of one device a no-op. Without a header the index is 0, so the newest
     * server appears first.
     */
    public final int addServer(DiscoveryServerData serverData) {
        int index = -1;
        if (!this.serialNoSet.contains(serverData.getSerialNo())) {
            serialNoSet.add(serverData.getSerialNo());
            index = this.showHeader ? 1 : 0;
            this.servers.add(index, new DisplayServerData(this.serverViewType, serverData));
            this.notifyItemInserted(index);
        }

        return index;
    }

    /**
     * Returns the removed index, or -1 when the serial number is unknown. The row is found by a
     * linear scan that compares serial numbers.
     */
    public final int removeServer(DiscoveryServerData serverData) {
        int index = -1;
        if (this.serialNoSet.contains(serverData.getSerialNo())) {
            int position = 0;

            for(int size = servers.size(); position < size; ++position) {
                if (Intrinsics.areEqual(serverData.getSerialNo(), ((DisplayServerData)this.servers.get(position)).getData().getSerialNo())) {
                    index = position;
                    break;
                }
            }

            this.servers.remove(index);
            this.serialNoSet.remove(serverData.getSerialNo());
            this.notifyItemRemoved(index);
            // Rebinds the rows after the removed one so their positions stay current. For example,
            // removing index 2 from six rows leaves five, so rows 2 to 4 (count 3) are rebound.
            this.notifyItemRangeChanged(index, this.servers.size() - index);
        }

        return index;
    }

    /**
     * Replaces the matching row with the new data at the same position and returns that index, or
     * -1 when the serial number is unknown.
     */
    public final int updateServer(DiscoveryServerData serverData) {
        int index = -1;
        if (this.serialNoSet.contains(serverData.getSerialNo())) {
            int position = 0;

            for(int size = servers.size(); position < size; ++position) {
                if (Intrinsics.areEqual(serverData.getSerialNo(), ((DisplayServerData)this.servers.get(position)).getData().getSerialNo())) {
                    index = position;
                    break;
                }
            }

            this.servers.set(index, new DisplayServerData(this.serverViewType, serverData));
            this.notifyItemChanged(index);
        }

        return index;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the name, ip and connect-button views once, when the holder is built, so binding
     * only sets text and listeners.
     */
    public final static class ServerViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView ipView;
        private final Button connectButton;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getIpView() {
            return this.ipView;
        }

        public final Button getConnectButton() {
            return this.connectButton;
        }

        public ServerViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(ViewIds.iv_server);
            ImageView serverIcon = (ImageView)view;
            view = itemView.findViewById(ViewIds.tv_serverName);
            this.nameView = (TextView)view;
            view = itemView.findViewById(ViewIds.tv_serverIP);
            this.ipView = (TextView)view;
            view = itemView.findViewById(ViewIds.btn_connectServer);
            this.connectButton = (Button)view;
        }
    }
}
