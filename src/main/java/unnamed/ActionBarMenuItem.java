package unnamed;

import lombok.Data;

/**
 * 标题栏菜单项: 图标 / 标题, 点击打开 action (路由地址)
 */
@Data
public class ActionBarMenuItem {
    private String icon;
    private String title;
    private String action;
}
