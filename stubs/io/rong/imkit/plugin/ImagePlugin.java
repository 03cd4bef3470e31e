// Stand-in for RongCloud IM (io.rong.imkit.plugin.ImagePlugin): the picture plugin of the input bar
// (type only; the app opens PictureSelectorActivity itself).
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
