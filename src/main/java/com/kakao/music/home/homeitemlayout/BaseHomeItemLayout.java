/*
 * Base view for one row of the home list: it inflates the layout a subclass names, wires a title
 * tap and a whole-row tap, and injects annotated subclass fields through ButterKnife. It then
 * gives the subclass an onInitViews hook. A subclass supplies setContentView and bindView, and the
 * list calls setRecyclerContainer and bindView. Every item tap a subclass reports through
 * onItemClick is forwarded to that container. All of initView runs inside the superclass
 * constructor, before the subclass's own field initializers.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import app.navigation.Logger2;
import com.kakao.music.common.RequestType;
import com.kakao.music.common.item.ListItem;
import com.kakao.music.common.layout.RecyclerContainer;

public abstract class BaseHomeItemLayout<T extends ListItem> extends RelativeLayout implements ItemClickListener {

    protected final Logger2 logger = new Logger2(getClass());

    protected View contentView;

    @Nullable
    protected View titleView;
    protected RecyclerContainer recyclerContainer;

    protected Handler handler = new Handler();

    public BaseHomeItemLayout(Context context) {
        super(context);

        initView();
    }

    /**
     * Returns the layout resource that initView inflates; it is called from the constructor, so it
     * must not read subclass fields.
     */
    public abstract int setContentView();
    public abstract void bindView(T item, int position);


    public BaseHomeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public BaseHomeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // With attachToRoot true the inflated views are added as children of this view and inflate
        // returns this view, so contentView is this layout itself.
        this.contentView = LayoutInflater.from(getContext()).inflate(setContentView(), this, true);

        this.titleView = this.contentView.findViewById(R.id.txt_home_item_title);

        if(this.titleView != null) {
            this.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the view with the title id to be a TextView.
                    TextView titleText = (TextView) v;
                    onTitleClick(titleText.getText().toString());
                }
            });
        }

        // view injection
        ButterKnife.inject(this, contentView);

        // Still inside the constructor the view has no parent, so getRootView() is this layout,
        // and a tap on it that no child takes calls onReady.
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.d("container clicked.");
                onReady();
            }
        });

        // Called last so subclasses can build lists from injected fields; a subclass field set
        // here must have no initializer, or that initializer runs after this constructor returns
        // and overwrites it.
        onInitViews();
    }

    protected int getContentPaddingLeft() {
        return this.getResources().getDimensionPixelSize(R.dimen.tab_content_padding_left);
    }

    protected int getContentPaddingRight() {
        return this.getResources().getDimensionPixelSize(R.dimen.tab_content_padding_right);
    }

    protected int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Requires the Context to be a FragmentActivity; any other Context fails the cast.
     */
    public FragmentActivity getActivity() {
        return (FragmentActivity) getContext();
    }

    protected void onInitViews() {}
    protected void onReady() {}

    public void setRecyclerContainer(RecyclerContainer recyclerContainer) {
        this.recyclerContainer = recyclerContainer;
    }

    protected View getView() {
        return contentView;
    }

    protected void onTitleClick(String title) {
        logger.error("click title : " + title);
    }

    @Override
    public void onItemClick(int position, ListItem item, RequestType requestType,Bundle bundle) {
        // Until setRecyclerContainer is called, item taps are dropped.
        if(recyclerContainer != null) {
            recyclerContainer.performItemClick(position, item, requestType, bundle);
        }
    }

    /**
     * Overload for callers with no extras; passes a null Bundle.
     */
    public void onItemClick(int position, ListItem item, RequestType requestType) {
        onItemClick(position, item, requestType, null);
    }
}
