/*
 * Points MyProperties at a temporary properties file, builds a UserMenuMng and checks that
 * numbered usermenu keys become menus with sub-items, including their parent, form, group and
 * position. A second test points at a missing file and expects no menus. The original config_file
 * is captured per test instance and restored after each test.
 */
package rendavex.client.users;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import rendavex.utils.MyProperties;

public class UserMenuMngTest {

    /**
     * Captured when JUnit creates the test instance, before any test changes config_file, so
     * restoreConfig can put it back.
     */
    private final Object m_configFile = MyProperties.config_file;

    /** MyProperties nacita soubor jen jednou: zapomene nactene hodnoty a bude cist file */
    private static void useConfig(Object file) throws Exception {
        MyProperties.config_file = file;
        Field prop = MyProperties.class.getDeclaredField("prop");
        prop.setAccessible(true);
        // prop is static, so the field is set with a null target; clearing it makes the next read
        // load config_file again.
        prop.set(null, null);
    }

    @After
    public void restoreConfig() throws Exception {
        useConfig(m_configFile);
    }

    @Test
    public void menusFromNumberedKeys() throws Exception {
        File f = File.createTempFile("usermenu", ".properties");
        f.deleteOnExit();
        Files.writeString(f.toPath(), "usermenu.1.title=Sklad\nusermenu.1.position=3\n"
                + "usermenu.1.item.1.title=Zbo\\u017e\\u00ed\nusermenu.1.item.1.form=zbozi\nusermenu.1.item.1.group=1\n"
                + "usermenu.1.item.2.title=Sklady\nusermenu.1.item.2.form=sklady\nusermenu.1.item.2.group=2\n"
                + "usermenu.2.title=P\\u0159ehledy\nusermenu.2.position=4\n"
                + "usermenu.4.title=za mezerou\nusermenu.4.position=5\n");
        useConfig(f.getPath());

        UserMenuMng mng = new UserMenuMng();
        assertEquals(2, mng.getNrUMenus());
        UserMenu menu = mng.getUMenu(0);
        assertEquals("Sklad", menu.getTitle());
        assertEquals(3, menu.getPosition());
        assertEquals(2, menu.getVectSubMenus().size());
        UserMenu item = (UserMenu) menu.getVectSubMenus().get(1);
        assertEquals("Sklady", item.getTitle());
        // A sub-item reports its parent as the parent menu's title.
        assertEquals("Sklad", item.getParent());
        assertEquals("sklady", item.getForm());
        assertEquals(2, item.getUserGroup());
        assertEquals("Zbo\u017e\u00ed", ((UserMenu) menu.getVectSubMenus().get(0)).getTitle());
        assertEquals(4, mng.getUMenu(1).getPosition());
        assertEquals(0, mng.getUMenu(1).getVectSubMenus().size());
    }

    /**
     * The timeout makes the test fail rather than hang if a missing file leads to blocking.
     */
    @Test(timeout = 10000)
    public void noMenusWhenConfigIsMissing() throws Exception {
        useConfig("/nonexistent/config.properties");
        assertEquals(0, new UserMenuMng().getNrUMenus());
    }
}
