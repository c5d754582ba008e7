/*
 * City picker that shows the current city passed in the intent and lists every city from the
 * bundled province_data.xml asset. A SAX handler parses the asset, and the cities of all provinces
 * are flattened into one list. When the adapter reports a pick through its callback's onError
 * path, the name is posted as a CityEvent on the default EventBus and the screen closes.
 */
package com.valrino.live.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.event.CityEvent;
import com.valrino.live.model.CityModel;
import com.valrino.live.model.ProvinceModel;
import com.valrino.live.service.AreaXmlHandler;
import com.valrino.live.ui.adapter.CityAdapter;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * 选择城市：显示当前城市（extra "city"）和province_data.xml里的城市，选中的城市以CityEvent发出
 */
public class ProvinceActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.act_province;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvCity = (TextView) findViewById(R.id.tv_province_city);
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // shows the literal text null after the label.
        tvCity.setText(getString(R.string.home_province_current) + getIntent().getStringExtra("city"));

        List<CityModel> cities = new ArrayList<>();
        try {
            // Any IO or parse failure jumps to the catch below, so the adapter is built with
            // whatever cities were added before the failure, usually none.
            InputStream input = getAssets().open("province_data.xml");
            AreaXmlHandler handler = new AreaXmlHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
            input.close();
            // Cities are appended in province order with no province headers, so the list is flat.
            for (ProvinceModel province : handler.getProvinces()) {
                cities.addAll(province.getCityList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        CityAdapter adapter = new CityAdapter(this, cities);
        adapter.setCityListener(new StringCallback() {
            // Left empty; in this callback only onError carries the selection.
            @Override
            public void onResult(String key, String value) {
            }

            @Override
            public void onError(String name) {
                // CityAdapter报告选中的城市名
                EventBus.getDefault().post(new CityEvent(name));
                // Finishing right after the post closes the picker once a city is chosen.
                finish();
            }
        });
        RecyclerView rvProvince = (RecyclerView) findViewById(R.id.rv_province);
        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.setAdapter(adapter);
    }
}
