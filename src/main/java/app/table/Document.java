package app.table;

/**
 * The diagram that views show and editing actions change.
 */
public class Document extends F
{
}
