/*
 * Twelve constants with prefix 0x7f10 take the values 0 to 11 in listing order. menu_save here
 * (0x7f10000b) is not the R$id field of the same name (0x7f0c014a), so the class qualifier decides
 * which one a reference gets.
 */
package au.gov.welsarix.application;

public final class R$menu {
    public static final int activity_close_btn = 0x7f100000;
    public static final int activity_medicare_declaration = 0x7f100001;
    public static final int main = 0x7f100002;
    public static final int menu_add_help = 0x7f100003;
    public static final int menu_add_save = 0x7f100004;
    public static final int menu_environment = 0x7f100005;
    public static final int menu_gallery = 0x7f100006;
    public static final int menu_list_activity = 0x7f100007;
    public static final int menu_login = 0x7f100008;
    public static final int menu_map = 0x7f100009;
    public static final int menu_pdf = 0x7f10000a;
    public static final int menu_save = 0x7f10000b;
}
