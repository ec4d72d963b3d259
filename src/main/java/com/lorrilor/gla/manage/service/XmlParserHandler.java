/*
 * A SAX parser drives this handler through startDocument and then paired start and end calls for
 * each element. Start tags create the beans and end tags attach them, so a city joins its province
 * only when the city closes. getProvinceList holds the full result only after parsing has
 * finished.
 */
package com.lorrilor.gla.manage.service;

import com.lorrilor.gla.model.bean.CityBean;
import com.lorrilor.gla.model.bean.DistrictBean;
import com.lorrilor.gla.model.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the asset province_data.xml:
 * root > province name > city name > district name. Provinces, cities and districts keep the
 * file's order; every city and province gets a list, empty when it has no children.
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceBean> provinceList = new ArrayList<>();
    private ProvinceBean provinceBean;
    private CityBean cityBean;

    public List<ProvinceBean> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
        // Restarted on each parse, so reusing the handler does not append to an earlier result.
        provinceList = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // SAX fills qName or localName depending on the parser's namespace settings; this takes
        // whichever one is present.
        String tag = qName != null && qName.length() > 0 ? qName : localName;
        if ("province".equals(tag)) {
            provinceBean = new ProvinceBean(attributes.getValue("name"), new ArrayList<CityBean>());
        } else if ("city".equals(tag)) {
            cityBean = new CityBean(attributes.getValue("name"), new ArrayList<DistrictBean>());
        } else if ("district".equals(tag) && cityBean != null) {
            // A district outside any open city is dropped.
            cityBean.getDistrictBeanList().add(new DistrictBean(attributes.getValue("name")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = qName != null && qName.length() > 0 ? qName : localName;
        if ("city".equals(tag)) {
            // A city that closes while no province is open is discarded.
            if (provinceBean != null && cityBean != null) {
                provinceBean.getCityBeanList().add(cityBean);
            }
            // Clearing it stops later districts from landing in a city that is already attached.
            cityBean = null;
        } else if ("province".equals(tag)) {
            if (provinceBean != null) {
                provinceList.add(provinceBean);
            }
            provinceBean = null;
        }
    }
}
