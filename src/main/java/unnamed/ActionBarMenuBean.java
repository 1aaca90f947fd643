package unnamed;

import java.util.ArrayList;

import lombok.Data;

/**
 * 标题栏菜单配置 (json): 直接展示的菜单和 "更多" 弹窗
 */
@Data
public class ActionBarMenuBean {
    private ArrayList<ActionBarMenuItem> menus = new ArrayList<>();
    private ActionBarMoreBean more;
}
