package app.table.layout;

/**
 * What a column sits in: another column or the table.
 */
public interface Container
{
}
