package app.table;

/**
 * Tag type that only selects a package constructor; never created.
 */
final class SyntheticTag
{
}
