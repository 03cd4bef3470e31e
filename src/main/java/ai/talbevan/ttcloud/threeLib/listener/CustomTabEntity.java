package ai.talbevan.ttcloud.threeLib.listener;

/**
 * One tab of BbnCommonTabLayout: its title and its icons when selected and not.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
