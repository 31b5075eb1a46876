// Stand-in for the maker's map search SDK (not fetched): searches run over the place table
// shipped beside PlaceTable (places.tsv) and answer on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

/**
 * A transit route: walking legs and bus or subway rides.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(String title, RouteNode starting, RouteNode terminal,
            List<TransitStep> steps) {
        super(title, starting, terminal, steps);
    }

    /**
     * One leg of a transit route.
     */
    public static class TransitStep extends RouteStep {

        /**
         * How a leg is travelled.
         */
        public enum TransitRouteStepType {
            BUSLINE,
            SUBWAY,
            WALKING
        }

        private final String instructions;
        private final TransitRouteStepType stepType;
        private final VehicleInfo vehicleInfo;

        TransitStep(int distance, int duration, String instructions, TransitRouteStepType stepType,
                VehicleInfo vehicleInfo) {
            super(distance, duration);
            this.instructions = instructions;
            this.stepType = stepType;
            this.vehicleInfo = vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        /** The ride of a bus or subway leg; null for a walking leg. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }
    }
}
