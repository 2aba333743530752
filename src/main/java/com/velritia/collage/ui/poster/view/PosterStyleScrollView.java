/*
 * Shows a horizontal strip of poster styles and reports the one the user taps. When the view is
 * created, it fills the style list with a "None" entry plus six coloured templates and binds each
 * entry to a square thumbnail drawn through PosterRenderer on a plain grey photo. The selected
 * position is kept in this view; that row is drawn at full opacity and the others are dimmed. The
 * done and library buttons forward to the action listener, and a tap on a thumbnail passes the
 * style and its position to the style listener.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ViewPosterScrollBinding;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.ArrayList;

import listener.ActionListener;

/**
 * The poster panel: a row of poster templates (the first one is "no poster").
 */
public class PosterStyleScrollView extends LinearLayout {
    private final String toolType = StringFogHelper.decode("", "");
    private ViewPosterScrollBinding binding;
    private final ArrayList<TPhotoComposeInfo> styles = new ArrayList<>();
    private OnPosterStyleListener listener;
    private ActionListener actionListener;
    private int selectedIndex = 0;

    public interface OnPosterStyleListener {
        void onPosterStyleSelected(TPhotoComposeInfo info, int pos);
    }

    public PosterStyleScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public PosterStyleScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        binding = ViewPosterScrollBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Entry 0 has resId -1 and no background; thumbnail treats a negative resId as no poster
        // and paints only the white background for it.
        styles.add(new TPhotoComposeInfo(-1, "None", null, Color.WHITE, 0f, 0f));
        // Each pair holds two colours. The first becomes the poster background through
        // PatternInfo.colorInfo; the second is passed unchanged as the fourth constructor
        // argument.
        int[][] templates = {{Color.WHITE, Color.BLACK}, {Color.BLACK, Color.WHITE}, {0xFFF5E6CC, 0xFF5D4037},
                {0xFFFFCDD2, 0xFFC62828}, {0xFFBBDEFB, 0xFF0D47A1}, {0xFFC8E6C9, 0xFF1B5E20}};
        for (int i = 0; i < templates.length; i++) {
            // Ids start at 1, so the "None" entry stays the only negative one. The two trailing
            // values cycle with i: templates 1 to 6 get (0.04, 0), (0.06, 0.05), (0.08, 0), (0.04,
            // 0.05), (0.06, 0) and (0.08, 0.05).
            styles.add(new TPhotoComposeInfo(i + 1, "Poster " + (i + 1), PatternInfo.colorInfo(templates[i][0]),
                    templates[i][1], 0.04f + 0.02f * (i % 3), 0.05f * (i % 2)));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(new StyleAdapter());
        // Both buttons pass the same toolType field, and nothing happens until setActionListener
        // has been called.
        binding.btnDone.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onActionSelected(toolType);
            }
        });
        binding.btnLib.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onLibraryOpen(toolType);
            }
        });
    }

    public void setListener(OnPosterStyleListener listener) {
        this.listener = listener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Renders a square preview. The "None" entry gets only the background; every other entry gets
     * the full poster with a single 4x4 grey photo, which cover scaling stretches to fill the one
     * column.
     */
    private Bitmap thumbnail(TPhotoComposeInfo info, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        PosterRenderer.drawBackground(canvas, info.bgInfo, size, size);
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        ArrayList<Bitmap> photos = new ArrayList<>();
        photos.add(photo);
        if (info.resId >= 0) {
            new PosterRenderer(info, photos).draw(canvas, size, size);
        }
        return bitmap;
    }

    private class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 56 dp converted to pixels, with an eighth of that as the margin on each side.
            // Thumbnails are always rendered at 96 px, and the ImageView scales them to this size.
            int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            imageView.setLayoutParams(params);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            TPhotoComposeInfo info = styles.get(position);
            imageView.setImageBitmap(thumbnail(info, 96));
            // Only the selected position is fully opaque; the others show at 60%.
            imageView.setAlpha(position == selectedIndex ? 1f : 0.6f);
            imageView.setOnClickListener(v -> {
                // The position is read when the click happens rather than captured at bind time,
                // because rows can move after binding. NO_POSITION means the row is no longer
                // bound to an adapter position.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = pos;
                // A full refresh redraws both the old and the new selection's alpha; each rebind
                // also renders that row's thumbnail again.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onPosterStyleSelected(styles.get(pos), pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return styles.size();
        }
    }
}
