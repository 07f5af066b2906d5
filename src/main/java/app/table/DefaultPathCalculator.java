package app.table;

/**
 * The path calculator of the default strategy.
 */
class DefaultPathCalculator
   implements PathCalculator
{
}
