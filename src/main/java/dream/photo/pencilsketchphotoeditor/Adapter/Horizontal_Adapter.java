/*
 * Supplies HorizontalList_View with one square ImageView per Theme_Model, showing the model's
 * drawable resource. Each position doubles as its item id, and the caller's list is used directly
 * rather than copied.
 */
package dream.photo.pencilsketchphotoeditor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dream.photo.pencilsketchphotoeditor.Model.Theme_Model;

import java.util.ArrayList;

/**
 * Gives one thumbnail view for each theme of the list.
 */
public class Horizontal_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Theme_Model> themeList;

    public Horizontal_Adapter(Context context, ArrayList<Theme_Model> themeList) {
        this.context = context;
        this.themeList = themeList;
    }

    @Override
    public int getCount() {
        return themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter. HorizontalList_View passes
        // null, so a new view is built on each call from it.
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            thumb = new ImageView(context);
            // Converts 56 dp to pixels: at density 2.0 the thumbnail is 112 px square.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            thumb.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            // These are raw pixels, not scaled by density.
            thumb.setPadding(4, 4, 4, 4);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        thumb.setImageResource(themeList.get(position).getThemeImage());
        return thumb;
    }
}
