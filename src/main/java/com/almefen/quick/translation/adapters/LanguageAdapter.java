/*
 * Renders each Language in a list as a row showing its flag and name, both in the closed view and
 * in the drop-down. Both view callbacks delegate to one builder, which picks the text color from
 * the current user's theme and fills the row background with the color given at construction.
 */
package com.almefen.quick.translation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.almefen.quick.translation.App;
import com.almefen.quick.translation.R;
import com.almefen.quick.translation.ThemeHelper;
import com.almefen.quick.translation.models.Language;
import com.almefen.quick.translation.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends ArrayAdapter {
    private Context mContext;
    /**
     * Holds a packed color int, not a resource id, so a resolved color such as the value returned
     * by ThemeHelper.itemAdapterColor1 is expected.
     */
    private int backColor = 0;
    private List<Language> mList;
    private LayoutInflater mInflater;
    public LanguageAdapter(Context context, ArrayList<Language> list, int color) {
        // Resource id 0 is passed because rows are inflated here rather than by ArrayAdapter's
        // default views; the same list is kept in mList for lookups by position.
        super(context, 0, list);
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.backColor = color;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the passed-in view is never reused, so each
        // call returns a new View.
        view = mInflater.inflate(R.layout.item_language, parent, false);

        ImageView imgFlag = view.findViewById(R.id.img_flag);
        TextView txtLangName = view.findViewById(R.id.txt_lang_name);
        // Gold gets black text and every other theme gets white, which needs App.getCurrentUser()
        // to return a user before any row is drawn.
        if (App.getCurrentUser().getCurrentTheme() == ThemeHelper.THEME_GOLD)
            txtLangName.setTextColor(mContext.getResources().getColor(R.color.black));
        else
            txtLangName.setTextColor(mContext.getResources().getColor(R.color.white));

        // AppUtils.getFlag turns the language's flag value into an int drawable id, which Glide
        // loads into the flag image.
        Glide.with(mContext).load(Integer.valueOf(AppUtils.getFlag(mList.get(position).getFlag()))).into(imgFlag);
        LinearLayout bgMain = view.findViewById(R.id.idSpinnerItem);
        bgMain.setBackgroundColor(this.backColor);
        txtLangName.setText(mList.get(position).getName());

        return view;
    }
}
