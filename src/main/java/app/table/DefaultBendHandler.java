package app.table;

/**
 * The bend handler of the default strategy.
 */
class DefaultBendHandler
   implements BendHandler
{
}
