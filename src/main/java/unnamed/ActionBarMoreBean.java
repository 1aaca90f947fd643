package unnamed;

import java.util.ArrayList;

import lombok.Data;

/**
 * 标题栏 "更多" 按钮: 图标和弹窗里的菜单项
 */
@Data
public class ActionBarMoreBean {
    private String icon;
    private ArrayList<ActionBarMenuItem> items;
}
