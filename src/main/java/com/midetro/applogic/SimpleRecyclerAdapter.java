package com.midetro.applogic;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerAdapter extends RecyclerView.Adapter {

    private int layoutRes;
    private final List<?> items;

    private OnItemClickListener itemClickListener;
    private ViewTypeProvider viewTypeProvider;

    protected SimpleRecyclerAdapter(List<?> items, int layoutRes) {
        this.layoutRes = layoutRes;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public final ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes = viewTypeProvider == null ? this.layoutRes : viewType;
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        attachClickListener(holder);
        return holder;
    }

    private void attachClickListener(final ItemViewHolder holder) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((ItemViewHolder) holder, position, payloads);
    }

    public void bindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (viewTypeProvider != null) {
            return viewTypeProvider.resolveViewType(position);
        }
        return super.getItemViewType(position);
    }

    public interface ViewTypeProvider {
        int resolveViewType(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private SparseArrayCompat<View> views = new SparseArrayCompat<>();

        private ItemViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findView(int resId) {
            View view = views.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                views.put(resId, view);
            }

            return (T) view;
        }
    }

}
