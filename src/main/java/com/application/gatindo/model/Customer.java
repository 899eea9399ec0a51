/*
 * Holds one customer's data: a numeric id, personal fields, and four region levels, each stored as
 * an id plus a display name. Instances come from the no-arg constructor or from a Parcel through
 * CREATOR, and writeToParcel produces the matching layout. Besides the four region-name setters,
 * the fields change only through the parcel constructor or direct field access. CustomerResponse
 * wraps a list of customers with status, message and errors.
 */
package com.application.gatindo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Customer (pelanggan). Written in Java so Kotlin reads it as properties (customer.nama) and can
 * also call the setters by name (setProvinsi_text). Field names are the JSON keys; the parcel holds
 * id and then the strings in declaration order.
 */
public class Customer implements Parcelable {
    /**
     * 0 until set, as it is for an instance made with the no-arg constructor.
     */
    private int id;
    private String nama, telepon, email, tanggal_lahir, alamat, kodepos, jenkel, ktp;
    /**
     * Region ids are kept as strings, alongside the names in the _text fields below.
     */
    private String provinsi_id, kabupaten_id, kecamatan_id, kelurahan_id;
    private String provinsi_text, kabupaten_text, kecamatan_text, kelurahan_text;

    /**
     * Leaves id at 0 and every string null until fields are filled directly.
     */
    public Customer() {
    }

    /**
     * Reads in exactly the write order; one field out of place shifts every later value into the
     * wrong field.
     */
    protected Customer(Parcel in) {
        id = in.readInt();
        nama = in.readString();
        telepon = in.readString();
        email = in.readString();
        tanggal_lahir = in.readString();
        alamat = in.readString();
        kodepos = in.readString();
        jenkel = in.readString();
        ktp = in.readString();
        provinsi_id = in.readString();
        kabupaten_id = in.readString();
        kecamatan_id = in.readString();
        kelurahan_id = in.readString();
        provinsi_text = in.readString();
        kabupaten_text = in.readString();
        kecamatan_text = in.readString();
        kelurahan_text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so null fields survive the round
        // trip.
        dest.writeInt(id);
        dest.writeString(nama);
        dest.writeString(telepon);
        dest.writeString(email);
        dest.writeString(tanggal_lahir);
        dest.writeString(alamat);
        dest.writeString(kodepos);
        dest.writeString(jenkel);
        dest.writeString(ktp);
        dest.writeString(provinsi_id);
        dest.writeString(kabupaten_id);
        dest.writeString(kecamatan_id);
        dest.writeString(kelurahan_id);
        dest.writeString(provinsi_text);
        dest.writeString(kabupaten_text);
        dest.writeString(kecamatan_text);
        dest.writeString(kelurahan_text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a public static CREATOR field; Parcel finds it by name to rebuild
     * instances.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            // The new array holds only nulls.
            return new Customer[size];
        }
    };

    public int getId() { return id; }
    public String getNama() { return nama; }
    public String getTelepon() { return telepon; }
    public String getEmail() { return email; }
    public String getTanggal_lahir() { return tanggal_lahir; }
    public String getAlamat() { return alamat; }
    public String getKodepos() { return kodepos; }
    public String getJenkel() { return jenkel; }
    public String getKtp() { return ktp; }
    public String getProvinsi_id() { return provinsi_id; }
    public String getKabupaten_id() { return kabupaten_id; }
    public String getKecamatan_id() { return kecamatan_id; }
    public String getKelurahan_id() { return kelurahan_id; }
    public String getProvinsi_text() { return provinsi_text; }
    public String getKabupaten_text() { return kabupaten_text; }
    public String getKecamatan_text() { return kecamatan_text; }
    public String getKelurahan_text() { return kelurahan_text; }

    // The region names are filled in from the form after create or update.
    public void setProvinsi_text(String provinsi_text) { this.provinsi_text = provinsi_text; }
    /**
     * Like the others, stores the value as given without checking it.
     */
    public void setKabupaten_text(String kabupaten_text) { this.kabupaten_text = kabupaten_text; }
    public void setKecamatan_text(String kecamatan_text) { this.kecamatan_text = kecamatan_text; }
    public void setKelurahan_text(String kelurahan_text) { this.kelurahan_text = kelurahan_text; }

    /**
     * Reply of pelanggan/list and surat-jalan/pelanggan; data is null when the call failed.
     */
    public static class CustomerResponse {
        /**
         * No setters or constructor arguments, so these fields are filled only by direct field
         * access; status stays 0 if absent.
         */
        private int status;
        private String message;
        private List<Customer> data;
        private List<String> errors;

        public int getStatus() { return status; }
        public String getMessage() { return message; }
        /**
         * Returns the stored list itself, so changes to it show in this response.
         */
        public List<Customer> getData() { return data; }
        public List<String> getErrors() { return errors; }
    }
}
