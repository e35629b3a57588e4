/*
 * Turns the view id of a tapped filter option into an Item that holds a numeric filter type and a
 * text value. Ids in the 1xx group give type 1, the 2xx group gives type 2, and the 3xx group
 * gives type 3. In each group the first id leaves the value null and the other ids set a fixed
 * string. Item is a plain mutable holder with no logic of its own.
 */
package com.alteza.medicalcare.main.homepage.aged2;

import com.alteza.medicalcare.R;

public class Helper
{
    /**
     * Maps a clicked filter option view id to its filter type and value.
     */
    public static Item click(int id)
    {
        Item item = new Item();
        
        switch (id)
        {
        // The first id of each group sets only the type and leaves the value null; for example,
        // value101 yields type 1 with a null value.
        case R.id.value101:
            item.setType(1);
            break;
        case R.id.value102:
            item.setType(1);
            item.setValue("下城区");
            break;
        case R.id.value103:
            item.setType(1);
            item.setValue("上城区");
            break;
        case R.id.value104:
            item.setType(1);
            item.setValue("西湖区");
            break;
        case R.id.value105:
            item.setType(1);
            item.setValue("江干区");
            break;
        case R.id.value106:
            item.setType(1);
            item.setValue("拱墅区");
            break;
        case R.id.value107:
            item.setType(1);
            item.setValue("滨江区");
            break;
        case R.id.value108:
            item.setType(1);
            item.setValue("萧山区");
            break;
        case R.id.value109:
            item.setType(1);
            item.setValue("余杭区");
            break;
        case R.id.value110:
            item.setType(1);
            item.setValue("富阳区");
            break;
        case R.id.
                value201:
            item.setType(2);
            break;
        case R.id.value202:
            item.setType(2);
            item.setValue("公办");
            break;
        case R.id.value203:
            item.setType(2);
            item.setValue("公办民营");
            break;
        case R.id.value204:
            item.setType(2);
            item.setValue("公建民营");
            break;
        case R.id.
                value205:
            item.setType(2);
            item.setValue("民营");
            break;
        case R.id.
                value301:
            item.setType(3);
            break;
        case R.id.
                value302:
            item.setType(3);
            item.setValue("0");
            break;
        case R.id.
                value303:
            item.setType(3);
            item.setValue("1");
            break;
        case R.id.
                value304:
            item.setType(3);
            item.setValue("2");
            break;
        case R.id.
                value305:
            item.setType(3);
            item.setValue("3");
            break;
        // An id that matches no case returns an Item with type 0 and a null value, which are the
        // field defaults, so callers can test for type 0.
        default:
            break;
        }
        
        return item;
    }
    
    /**
     * Its fields stay at 0 and null until a setter is called.
     */
    public static class Item
    {
        private int type;
        
        private String value;
        
        public int getType()
        {
            return type;
        }
        
        public void setType(int type)
        {
            this.type = type;
        }
        
        public String getValue()
        {
            return value;
        }
        
        public void setValue(String value)
        {
            this.value = value;
        }
    }
}
