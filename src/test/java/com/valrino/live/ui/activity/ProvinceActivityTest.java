/*
 * Checks the city picker opened from the home screen. It shows the current city, and a pick closes
 * it and switches the main pager to the nearby tab. The picked city is then shown as current the
 * next time the picker opens.
 */
package com.valrino.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrino.live.AppTest;
import com.valrino.live.R;
import com.valrino.live.module.main.MainActivity;

import org.junit.Test;

public class ProvinceActivityTest extends AppTest {

    @Test
    public void aCityPickedOnTheHomeScreenOpensTheNearbyTab() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rl_home_citys).performClick();
        Activity picker = openNext(main);
        assertTrue(picker instanceof ProvinceActivity);
        // Before any pick, the current city reads Beijing.
        assertEquals("当前城市：北京市", ((TextView) picker.findViewById(R.id.tv_province_city)).getText().toString());

        RecyclerView cities = (RecyclerView) picker.findViewById(R.id.rv_province);
        // The second row is picked, and its name is read first so the reopened picker can be
        // checked against it.
        String city = ((TextView) cities.getChildAt(1).findViewById(R.id.tv_province)).getText().toString();
        cities.getChildAt(1).findViewById(R.id.rl_city_item).performClick();
        assertTrue(picker.isFinishing());
        // The nearby tab sits at index 3 of the main ViewPager.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());

        main.findViewById(R.id.rl_home_citys).performClick();
        assertEquals("当前城市：" + city, ((TextView) openNext(main).findViewById(R.id.tv_province_city)).getText().toString());
    }
}
