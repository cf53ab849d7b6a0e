/*
 * Supplies fragments and tab titles for a ViewPager through the support library's
 * FragmentPagerAdapter. Titles come in through setmTitles, and both the page count and every title
 * read that array, so it must be set before the pager uses this adapter. getItem maps positions 0
 * to 4 to the Fragmentyestoday classes, 5 to 9 to the FragmentToday classes and 10 to 14 to the
 * FragmentTomorrow classes. Each group runs in the order 00, 10, 12, 15, 20.
 */
package com.example.zhongcao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.zhongcao.kuaiqiangfragment.FragmentToday00;
import com.example.zhongcao.kuaiqiangfragment.FragmentToday10;
import com.example.zhongcao.kuaiqiangfragment.FragmentToday12;
import com.example.zhongcao.kuaiqiangfragment.FragmentToday15;
import com.example.zhongcao.kuaiqiangfragment.FragmentToday20;
import com.example.zhongcao.kuaiqiangfragment.FragmentTomorrow00;
import com.example.zhongcao.kuaiqiangfragment.FragmentTomorrow10;
import com.example.zhongcao.kuaiqiangfragment.FragmentTomorrow12;
import com.example.zhongcao.kuaiqiangfragment.FragmentTomorrow15;
import com.example.zhongcao.kuaiqiangfragment.FragmentTomorrow20;
import com.example.zhongcao.kuaiqiangfragment.Fragmentyestoday00;
import com.example.zhongcao.kuaiqiangfragment.Fragmentyestoday10;
import com.example.zhongcao.kuaiqiangfragment.Fragmentyestoday12;
import com.example.zhongcao.kuaiqiangfragment.Fragmentyestoday15;
import com.example.zhongcao.kuaiqiangfragment.Fragmentyestoday20;

public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private String[] mTitles;

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public String[] getmTitles() {
        return mTitles;
    }

    public void setmTitles(String[] mTitles) {
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls getItem only when the FragmentManager holds no fragment for that
        // position yet, so each call builds a fresh instance.
        if (position==0){
            return new Fragmentyestoday00();
        }else if (position==1){
            return new Fragmentyestoday10();
        }else if (position==2){
            return new Fragmentyestoday12();
        }else if (position==3){
            return new Fragmentyestoday15();
        }else if (position==4){
            return new Fragmentyestoday20();
        }else if (position==5){
            return new FragmentToday00();
        }else if (position==6){
            return new FragmentToday10();
        }else if (position==7){
            return new FragmentToday12();
        }else if (position==8){
            return new FragmentToday15();
        }else if (position==9){
            return new FragmentToday20();
        }else if (position==10){
            return new FragmentTomorrow00();
        }else if (position==11){
            return new FragmentTomorrow10();
        }else if (position==12){
            return new FragmentTomorrow12();
        }else if (position==13){
            return new FragmentTomorrow15();
        }else if (position==14){
            return new FragmentTomorrow20();
        }
        // Positions past 14 fall back to a new Fragmentyestoday00, so a title array longer than 15
        // repeats that page.
        return new Fragmentyestoday00();
    }

    @Override
    public int getCount() {
        // Page count follows the title array alone. With fewer than 15 titles the later fragments
        // are never reached, and an unset array throws here.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie within the array; the pager only asks for indexes below getCount.
        return mTitles[position];
    }
}
