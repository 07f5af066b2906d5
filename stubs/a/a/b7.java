// Stand-in for the layout library's path-finder settings type of the channel router.
package a.a;

public interface b7
{
}
