package com.zennora.fangneng.fragment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The devices on the local network, from the kernel's ARP table.
 */
public class ScratchDeviceFragment extends CheckFragment {
    public static String arpTable = "/proc/net/arp";
    /**
     * The last scan's devices as {IP, MAC}, read by ScratchDeviceResultFragment.
     */
    public static List<String[]> devices = new ArrayList<>();

    @Override
    public int getFunType() {
        return 3;
    }

    @Override
    public String runCheck() {
        List<String[]> found = readArpTable();
        devices = found;
        return String.format("发现%d台设备", found.size());
    }

    /**
     * Complete entries only (flags 0x2) with a real MAC address; the first line is the header.
     */
    public static List<String[]> readArpTable() {
        List<String[]> found = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(arpTable))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && "0x2".equals(columns[2]) && !"00:00:00:00:00:00".equals(columns[3])) {
                    found.add(new String[]{columns[0], columns[3]});
                }
            }
        } catch (IOException e) {
            // no readable ARP table: no devices
        }
        return found;
    }
}
