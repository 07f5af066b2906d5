package app.table;

/**
 * Optional strategy collaborator: told when its strategy is attached to a host.
 */
public interface AttachListener
{
   void attached(PluginHost host);
}
