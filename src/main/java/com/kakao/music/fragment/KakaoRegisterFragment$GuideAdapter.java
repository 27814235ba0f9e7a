/*
 * Supplies the guide pages for the pager in KakaoRegisterFragment. instantiateItem inflates a
 * layout from the fragment's app context, adds it to the container and returns it as the page key,
 * and destroyItem removes that same view again.
 */
package com.kakao.music.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class KakaoRegisterFragment$GuideAdapter extends PagerAdapter
{
    final KakaoRegisterFragment fragment;

    public int getCount()
    {
        // The pager asks only for positions from 0 up to this count minus one.
        return 1;
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == obj;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        View guideView;
        switch (position)
        {
        case 0:
            // Inflated without a parent because container.addView below attaches it.
            guideView = LayoutInflater.from(fragment.getAppContext()).inflate(0x7f03007d, null);
            break;

        case 1:
            guideView = LayoutInflater.from(fragment.getAppContext()).inflate(0x7f03007e, null);
            break;

        case 2:
            guideView = LayoutInflater.from(fragment.getAppContext()).inflate(0x7f03007f, null);
            break;

        case 3:
            guideView = LayoutInflater.from(fragment.getAppContext()).inflate(0x7f030080, null);
            break;

        default:
            guideView = null;
            break;
        }
        container.addView(guideView);
        return guideView;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The key is the view that instantiateItem added, so it can be removed directly.
        container.removeView((View)object);
    }

    KakaoRegisterFragment$GuideAdapter(KakaoRegisterFragment fragment)
    {
        this.fragment = fragment;
    }
}
