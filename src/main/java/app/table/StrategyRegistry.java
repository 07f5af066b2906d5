/*
 * Keeps named strategies, each a bundle of collaborator objects keyed by their interface class,
 * and switches a PluginHost between them. Callers build a Class-to-instance map, which
 * createDefaults can seed with the two required members, and pass it to register, which copies
 * each recognized key into a StrategyEntry field. lookup reads those fields back by the same class
 * keys, and attach installs an entry on a host, notifies the entry's attach listener and refreshes
 * the host. The strategies map is shared by register, unregister, lookup and attach, and getNames
 * exposes a live view of its keys.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StrategyRegistry {
    private final StrategyEntry defaultStrategy;
    Map strategies;
    /**
     * Read-only view over the key set of strategies, so it reflects later register and unregister
     * calls without being rebuilt, while callers cannot add or remove names through it.
     */
    Set strategyNames;
    private static final long keyMask = KeyProvider.create(5464667988502137564L, -160947283845111189L, null).mixWith(5099803372347L);

    private StrategyRegistry() {
        long mask = keyMask ^ 0x45e42df9e409L;
        // The default entry holds only a bend handler and a path calculator and is never put into
        // strategies, so lookup, attach and getNames never see it; only getDefaultStrategy returns
        // it.
        defaultStrategy = new StrategyEntry("DEFAULT");
        defaultStrategy.bendHandler = new DefaultBendHandler();
        defaultStrategy.pathCalculator = new DefaultPathCalculator();
        strategies = new HashMap();
        strategyNames = Collections.unmodifiableSet(strategies.keySet());
    }

    /**
     * Builds a new map on every call, so a caller can add further collaborators to it and pass it
     * to register without touching other callers' maps.
     */
    public Map createDefaults() {
        long mask = keyMask ^ 0xf7163958e20L;
        Map map = new HashMap();
        map.put(BendHandler.class, new DefaultBendHandler());
        map.put(PathCalculator.class, new DefaultPathCalculator());
        return map;
    }

    /**
     * Keys other than the classes read below are ignored and missing keys leave null fields. The
     * checks run before the put, so a rejected map leaves the registry unchanged. Registering an
     * existing name replaces its entry, but hosts attached to the old entry keep it.
     */
    public void register(String name, Map map) {
        long mask = keyMask ^ 0xad3cc0690eeL;
        StrategyEntry entry = new StrategyEntry(name);
        // Each cast throws ClassCastException if the value stored under a class key is not an
        // instance of that class.
        entry.obstacleMap = (ObstacleMap)map.get(ObstacleMap.class);
        entry.terminalFinder = (TerminalFinder)map.get(TerminalFinder.class);
        entry.costModel = (CostModel)map.get(CostModel.class);
        entry.linkChecker = (LinkChecker)map.get(LinkChecker.class);
        entry.shapeFilter = (ShapeFilter)map.get(ShapeFilter.class);
        entry.pathCalculator = (PathCalculator)map.get(PathCalculator.class);
        entry.routeListener = (RouteListener)map.get(RouteListener.class);
        entry.validator = (Validator)map.get(Validator.class);
        entry.connector = (Connector)map.get(Connector.class);
        entry.nodeStore = (NodeStore)map.get(NodeStore.class);
        entry.bendHandler = (BendHandler)map.get(BendHandler.class);
        entry.searchState = (SearchState)map.get(SearchState.class);
        entry.pathPolicy = (PathPolicy)map.get(PathPolicy.class);
        entry.attachListener = (AttachListener)map.get(AttachListener.class);
        entry.turnLimit = (TurnLimit)map.get(TurnLimit.class);
        entry.pathResult = (PathResult)map.get(PathResult.class);
        if(entry.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if(entry.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        strategies.put(name, entry);
    }

    /**
     * Returns null both for an unknown name and for a class the entry lacks or that is not listed.
     * Classes are compared with ==, so a subclass or subinterface key never matches.
     */
    public Object lookup(String name, Class type) {
        long mask = keyMask ^ 0x31afe3c7c7c9L;
        StrategyEntry entry = (StrategyEntry)strategies.get(name);
        if(entry == null) {
            return null;
        }
        if(type == ObstacleMap.class) {
            return entry.obstacleMap;
        }
        if(type == TerminalFinder.class) {
            return entry.terminalFinder;
        }
        if(type == CostModel.class) {
            return entry.costModel;
        }
        if(type == LinkChecker.class) {
            return entry.linkChecker;
        }
        if(type == ShapeFilter.class) {
            return entry.shapeFilter;
        }
        if(type == PathCalculator.class) {
            return entry.pathCalculator;
        }
        if(type == RouteListener.class) {
            return entry.routeListener;
        }
        if(type == Validator.class) {
            return entry.validator;
        }
        if(type == Connector.class) {
            return entry.connector;
        }
        if(type == NodeStore.class) {
            return entry.nodeStore;
        }
        if(type == BendHandler.class) {
            return entry.bendHandler;
        }
        if(type == SearchState.class) {
            return entry.searchState;
        }
        if(type == PathPolicy.class) {
            return entry.pathPolicy;
        }
        if(type == AttachListener.class) {
            return entry.attachListener;
        }
        if(type == TurnLimit.class) {
            return entry.turnLimit;
        }
        if(type == PathResult.class) {
            return entry.pathResult;
        }
        return null;
    }

    StrategyEntry getDefaultStrategy() {
        return defaultStrategy;
    }

    public void attach(PluginHost host, String name) {
        StrategyEntry entry = (StrategyEntry)strategies.get(name);
        if(entry == null) {
            throw new IllegalArgumentException();
        }
        // Identity check: attaching the entry a host already has returns without calling the
        // listener or refreshing. A name re-registered with a new entry counts as a different
        // entry.
        if(PluginHost.getStrategy(host) == entry) {
            return;
        }
        PluginHost.setStrategy(host, entry);
        // The listener belongs to the entry just installed and runs before the host refresh.
        if(PluginHost.getStrategy(host).attachListener != null) {
            PluginHost.getStrategy(host).attachListener.attached(host);
        }
        host.refresh();
        if(!FlagHolder.active) {
            return;
        }
        throw new IllegalArgumentException();
    }

    public Set getNames() {
        return strategyNames;
    }

    /**
     * Removing an absent name does nothing; hosts already attached to the removed entry keep it.
     */
    public void unregister(String name) {
        strategies.remove(name);
    }

    StrategyRegistry(SyntheticTag syntheticTag) {
        this();
    }
}
