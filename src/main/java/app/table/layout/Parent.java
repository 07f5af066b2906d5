package app.table.layout;

/**
 * What a row sits in: another row or the table.
 */
public interface Parent
{
}
