/*
 * Shows a list of servers in a RecyclerView and reports which row the user taps. The adapter
 * inflates one row layout per holder, and the holder's bind fills the name, status, player count
 * and recommended badge from a Server, then sets the row background and the click handler. The
 * list passed in is held by reference, so callers replace it through updateServers, which redraws
 * every row. Taps go to the listener given at construction, and a null listener makes rows ignore
 * taps.
 */
package com.telvolor.launcher.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvolor.cr.R;
import com.telvolor.launcher.other.Server;

import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    private List<Server> serverList;
    private OnServerSelectedListener listener;

    public interface OnServerSelectedListener {
        void onServerSelected(Server server);
    }

    /**
     * Neither argument is copied or checked, so a null list throws as soon as getItemCount runs.
     */
    public ServerAdapter(List<Server> serverList, OnServerSelectedListener listener) {
        this.serverList = serverList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the XML layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_server, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        // The position indexes the current list directly, so it is valid only within getItemCount
        // of that same list.
        Server server = serverList.get(position);
        holder.bind(server, listener);
    }

    @Override
    public int getItemCount() {
        return serverList.size();
    }

    public void updateServers(List<Server> newServerList) {
        // The reference is swapped rather than diffed, so notifyDataSetChanged rebinds all visible
        // rows and no per-item change animations run.
        this.serverList = newServerList;
        notifyDataSetChanged();
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {
        private TextView serverNameText;
        private TextView serverStatusText;
        private TextView serverPlayersText;
        private TextView recommendedBadge;
        private View serverItemView;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            serverItemView = itemView;
            serverNameText = itemView.findViewById(R.id.server_name);
            serverStatusText = itemView.findViewById(R.id.server_status);
            serverPlayersText = itemView.findViewById(R.id.server_players);
            recommendedBadge = itemView.findViewById(R.id.recommended_badge);
        }

        public void bind(Server server, OnServerSelectedListener listener) {
            // Название сервера
            serverNameText.setText(server.getDisplayName());

            // Статус сервера
            if (server.getOnline() > 0) {
                // Only a positive online count means up, and zero or a negative count takes the
                // offline branch; for example, 12 online with a maximum of 50 shows "12 / 50"
                // before the word for players.
                serverStatusText.setText("Онлайн");
                serverStatusText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.online_green));

                // Количество игроков
                serverPlayersText.setText(server.getOnline() + " / " + server.getMaxPlayers() + " игроков");
                serverPlayersText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.online_green));
            } else {
                serverStatusText.setText("Оффлайн");
                serverStatusText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.offline_red));

                // Если сервер оффлайн
                serverPlayersText.setText("Сервер недоступен");
                serverPlayersText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.offline_red));
            }

            // Рекомендованный сервер
            if (server.isRecommended()) {
                recommendedBadge.setVisibility(View.VISIBLE);
                // serverItemView is the same view as itemView, so this colour becomes the bottom
                // layer under the ripple added at the end of bind.
                serverItemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.recommended_background));
            } else {
                recommendedBadge.setVisibility(View.GONE);
                // Recycled rows can keep a previous recommended colour, so this branch resets the
                // background to transparent.
                serverItemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
            }

            // The lambda captures the server from this bind, so a recycled holder reports the row
            // it currently shows.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onServerSelected(server);
                }
            });

            // The ripple is laid over the row's colour, so the recommended highlight stays.
            itemView.setBackground(new LayerDrawable(new Drawable[]{itemView.getBackground(),
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.server_item_ripple)}));
        }
    }
}
