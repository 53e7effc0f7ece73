package mobi.zennotix.android.pellatix.hln.utils;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Shared by GtmUtil. It holds the ContainerHolder from the load callback, and events are queued
 * while isContainerNull is true.
 */
final class ContainerHolderSingleton {

    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
        // Private constructor to make sure this util class can't be instantiated.
    }

    /**
     * Utility method to set the containerholder.
     *
     * @param holder the container to use.
     */
    static void setContainerHolder(ContainerHolder holder) {
        ContainerHolderSingleton.containerHolder = holder;
    }

    /**
     * Method to check if the container is null.
     * The container is null when the holder is null, or when the container inside the holder is null.
     *
     * @return if the container is null.
     */
    static boolean isContainerNull() {
        // Both the holder and its container must be present before events are pushed directly.
        return containerHolder == null || containerHolder.getContainer() == null;
    }
}
