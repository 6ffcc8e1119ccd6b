import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jgrapht.graph.DefaultWeightedEdge;
import org.jgrapht.graph.SimpleWeightedGraph;

/**
 * This interface provides methods used to modify a graph.
 */

public interface GraphModificationFunctions {
    /**
     * Filters a Graph, removing any edges that have an edge weight outside the specified thresholds.
     * If onlySaveRemovedEdges option is true, returns a list containing the removed edges. Edges are represented as Integer[3], consisting of source node, target node, and edge weight.
     * If onlySaveRemovedEdges option is false, edge weights are set to 0 (removing edges from graph), and an empty list is returned instead.
     * Upper and lower boundaries are inclusive.
     * @param graph Graph to be filtered
     * @param lowerThreshold Lower boundary for filter; any edge weight lower than this is removed.
     * @param upperThreshold Upper boundary for filter; any edge weight higher than this is removed.
     * @param onlySaveRemovedEdges Specifies if removed edges are saved. Save space if you don't need to iterate over removed edges after.
     * @return A list containing removed edges, if onlySaveRemovedEdges option is true.
     */
    static List<Integer[]> filterByOverlapThresholds(SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph, int lowerThreshold, int upperThreshold, boolean onlySaveRemovedEdges) {
        // Edges are only collected during the loop and removed afterwards. Removing from edgeSet()
        // while iterating it would throw ConcurrentModificationException; changing a weight does
        // not change the set.
        List<Integer[]> removedEdges = new ArrayList<Integer[]>();
        for (DefaultWeightedEdge e : graph.edgeSet()) {
            // Both bounds are inclusive. With lower 2 and upper 10, weights 2 and 10 stay, while 1
            // and 11 are filtered.
            if (graph.getEdgeWeight(e) > upperThreshold || graph.getEdgeWeight(e) < lowerThreshold) {                // If above upper threshold or below lower threshold
                if (onlySaveRemovedEdges) {                                                                          // If we are saving the removed edges
                    Integer source = graph.getEdgeSource(e);                                                            // Get source
                    Integer target = graph.getEdgeTarget(e);                                                            // Get target
                    // The cast drops any fractional part of the weight, so 3.7 is saved as 3.
                    Integer weight = (int) graph.getEdgeWeight(e);                                                      // Get edge weight
                    Integer[] edge = {source, target, weight};                                                          // Array containing source, target, and weight
                    removedEdges.add(edge);                                                                             // Add array to removedEdges list
                } else {
                    // The edge stays in edgeSet() with weight 0, so later code must treat weight 0
                    // as absent.
                    graph.setEdgeWeight(e, 0);                                                                       // Set edge weight to 0
                }
            }
        }

        if (onlySaveRemovedEdges) {                          // Remove all edges in removedEdges from graph
            for (Integer[] edge : removedEdges) {
                // A simple graph holds at most one edge per vertex pair, so removing by endpoints
                // removes exactly the recorded edge.
                graph.removeEdge(edge[0], edge[1]);
            }
        }
        // This list is always empty when onlySaveRemovedEdges is false.
        return removedEdges;
    }

    /**
     * Filters a Graph, removing any edges where the difference between the TCR occupancy of the source node and the target node is at least the specified threshold.
     * If onlySaveRemovedEdges option is true, returns a list containing the removed edges. Edges are represented as Integer[3], consisting of source node, target node, and edge weight.
     * If onlySaveRemovedEdges option is false, edge weights are set to 0 (removing edges from graph), and an empty list is returned instead.
     * @param graph Graph to be filtered
     * @param alphaWellCounts Hashmap of TCR occupancies for sequences with matching alpha chains
     * @param betaWellCounts Hashmap of TCR occupancies for sequences with matching beta chains
     * @param plateVtoAMap Hashmap mapping plate vertexes in bipartite graph to associated alpha chain sequence
     * @param plateVtoBMap Hashmap mapping plate vertexes in bipartite graph to associated beta chain sequence
     * @param maxOccupancyDifference When calculating occupancy difference, removes any edges where the difference is this amount or larger.
     * @param onlySaveRemovedEdges Specifies if removed edges are saved. Save space if you don't need to iterate over removed edges after.
     * @return A list containing removed edges, if onlySaveRemovedEdges option is true.
     */
    static List<Integer[]> filterByRelativeOccupancy(SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph, Map<Integer,Integer> alphaWellCounts, Map<Integer,Integer> betaWellCounts, Map<Integer,Integer> plateVtoAMap, Map<Integer,Integer> plateVtoBMap, Integer maxOccupancyDifference, boolean onlySaveRemovedEdges) {
        List<Integer[]> removedEdges = new ArrayList<Integer[]>();
        for (DefaultWeightedEdge e : graph.edgeSet()) {
            // The source is read as the alpha vertex and the target as the beta vertex. A vertex
            // or sequence missing from these maps yields null, and the subtraction below then
            // throws NullPointerException.
            Integer alphaOcc = alphaWellCounts.get(plateVtoAMap.get(graph.getEdgeSource(e)));
            Integer betaOcc = betaWellCounts.get(plateVtoBMap.get(graph.getEdgeTarget(e)));
            // With occupancies 10 and 7, a maximum of 3 filters the edge (difference 3), while a
            // maximum of 4 keeps it. Edges already set to weight 0 are tested again.
            if (Math.abs(alphaOcc - betaOcc) >= maxOccupancyDifference) {                           // If difference in occupancies is at least maxOccupancyDifference
                if (onlySaveRemovedEdges) {                                                                          // If we are saving the removed edges
                    Integer source = graph.getEdgeSource(e);                                                            // Get source
                    Integer target = graph.getEdgeTarget(e);                                                            // Get target
                    Integer weight = (int) graph.getEdgeWeight(e);                                                      // Get edge weight
                    Integer[] edge = {source, target, weight};                                                          // Array containing source, target, and weight
                    removedEdges.add(edge);                                                                             // Add array to removedEdges list
                } else {
                    graph.setEdgeWeight(e, 0);                                                                       // Set edge weight to 0
                }
            }
        }                           

        // Removal happens after the loop for the same iteration reason as in
        // filterByOverlapThresholds.
        if (onlySaveRemovedEdges) {                          // Remove all edges in removedEdges from graph
            for (Integer[] edge : removedEdges) {
                graph.removeEdge(edge[0], edge[1]);
            }
        }
        return removedEdges;
    }

    /**
     * Filters a Graph, removing any edges that have an edge weight representing less than minOverlapPercent overlap.
     * If onlySaveRemovedEdges option is true, returns a list containing the removed edges. Edges are represented as Integer[3], consisting of source node, target node, and edge weight.
     * If onlySaveRemovedEdges option is false, edge weights are set to 0 (removing edges from graph), and an empty list is returned instead.
     * If overlap percent for edge is equal to minOverlapPercent, it is not removed.
     * @param graph Graph to be filtered
     * @param alphaWellCounts Hashmap of TCR occupancies for sequences with matching alpha chains
     * @param betaWellCounts Hashmap of TCR occupancies for sequences with matching beta chains
     * @param plateVtoAMap Hashmap mapping plate vertexes in bipartite graph to associated alpha chain sequence
     * @param plateVtoBMap Hashmap mapping plate vertexes in bipartite graph to associated beta chain sequence
     * @param minOverlapPercent Minimum overlap percent an edge needs to represent to remain in the graph.
     * @param onlySaveRemovedEdges Specifies if removed edges are saved. Save space if you don't need to iterate over removed edges after.
     * @return A list containing removed edges, if onlySaveRemovedEdges option is true.
     */
    static List<Integer[]> filterByOverlapPercent(SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph, Map<Integer,Integer> alphaWellCounts, Map<Integer,Integer> betaWellCounts, Map<Integer,Integer> plateVtoAMap, Map<Integer,Integer> plateVtoBMap, Integer minOverlapPercent, boolean onlySaveRemovedEdges) {
        List<Integer[]> removedEdges = new ArrayList<Integer[]>();
        for (DefaultWeightedEdge e : graph.edgeSet()) {
            // This uses the same source-alpha, target-beta orientation and null rule as
            // filterByRelativeOccupancy.
            Integer alphaOcc = alphaWellCounts.get(plateVtoAMap.get(graph.getEdgeSource(e)));
            Integer betaOcc = betaWellCounts.get(plateVtoBMap.get(graph.getEdgeTarget(e)));
            double weight = graph.getEdgeWeight(e);
            // Converts the percent to a fraction, e.g. 75 becomes 0.75.
            double min = (double)minOverlapPercent/100;
            // The overlap must reach the minimum against both occupancies. Weight 6 with
            // occupancies 10 and 8 at 75% is filtered, since 6/10 = 0.6. An occupancy of 0 gives
            // Infinity or NaN, neither of which is below min, so such edges stay.
            if (weight/alphaOcc < min || weight/betaOcc < min) {                                // If the overlap is less than the specified percentage.
                if (onlySaveRemovedEdges) {                                                                          // If we are saving the removed edges
                    Integer source = graph.getEdgeSource(e);                                                            // Get source
                    Integer target = graph.getEdgeTarget(e);                                                            // Get target
                    // The fractional part is dropped, as in the other filters.
                    Integer intWeight = (int) graph.getEdgeWeight(e);                                                      // Get edge weight
                    Integer[] edge = {source, target, intWeight};                                                          // Array containing source, target, and weight
                    removedEdges.add(edge);                                                                             // Add array to removedEdges list
                } else {
                    graph.setEdgeWeight(e, 0);                                                                       // Set edge weight to 0
                }
            }
        }                           

        if (onlySaveRemovedEdges) {                          // Remove all edges in removedEdges from graph
            for (Integer[] edge : removedEdges) {
                graph.removeEdge(edge[0], edge[1]);
            }
        }
        return removedEdges;
    }

    /**
     * Adds the edges in removedEdges back to the graph with their saved weights.
     * Edges are represented as Integer[3], consisting of source node, target node, and edge weight.
     * @param graph Graph to be edited.
     * @param removedEdges List of edges represented as an Integer[3] in form {source, target, weight}
     */
    static void addRemovedEdges(SimpleWeightedGraph<Integer, DefaultWeightedEdge> graph, List<Integer[]> removedEdges) {
        // The list should come from a filter call with onlySaveRemovedEdges true. Each pair must
        // currently have no edge and both vertices must still exist, since a simple graph allows
        // one edge per pair.
        for (Integer[] edge : removedEdges) {
            DefaultWeightedEdge e = graph.addEdge(edge[0], edge[1]);
            // The saved Integer weight is widened back to double, so any fraction lost when saving
            // is not restored.
            graph.setEdgeWeight(e, edge[2]);
        }
    }
}
