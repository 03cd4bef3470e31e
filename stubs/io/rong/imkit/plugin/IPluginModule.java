// Stand-in for RongCloud IM (io.rong.imkit.plugin.IPluginModule): an input-bar plugin (type only).
package io.rong.imkit.plugin;

public interface IPluginModule {
}
